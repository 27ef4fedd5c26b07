package com.torlanix.brivanor.v3.photoedit

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import app.cms.ViewActionRunnable
import app.viewbinding.PhotoEditBinding
import com.torlanix.base.views.custom.IconTextView

/**
 * Edits the member's new picture (from the camera or the gallery, extra "arg_photo_uri"): the
 * photo under an overlay that shows the round part kept. It answers with a [PhotoEditResult].
 */
class PhotoEditActivity : AppCompatActivity() {
    lateinit var binding: PhotoEditBinding

    enum class PhotoEditResult(val value: Int) {
        Ok(Activity.RESULT_OK),
        Cancel(Activity.RESULT_CANCELED),
        Retake(Activity.RESULT_FIRST_USER),
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        val root = ConstraintLayout(this)
        val photo = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val overlay = PhotoEditorOverlay(this)
        root.addView(photo, match, match)
        root.addView(overlay, match, match)
        binding = PhotoEditBinding(root, IconTextView(this), ConstraintLayout(this), TextView(this), overlay, photo,
            TextView(this), root)
        IntentCompat.getParcelableExtra(intent, "arg_photo_uri", Uri::class.java)?.let { photo.setImageURI(it) }
        setContentView(root)
        // Once laid out, the overlay takes its own size as the canvas it dims.
        overlay.post(ViewActionRunnable(this))
        setResult(PhotoEditResult.Cancel.value)
    }
}
