/*
 * Product parameter that carries a single public title string.
 */
package param;

import com.torlanix.product.ProductParam;

public class TitleParam implements ProductParam {
    public String title;

    public TitleParam(String title) {
        this.title = title;
    }
}
