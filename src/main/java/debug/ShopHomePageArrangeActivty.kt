package debug

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.R

/** The debug menu's shop home page configuration screen. */
class ShopHomePageArrangeActivty : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.shop_home_page_config)
    }
}
