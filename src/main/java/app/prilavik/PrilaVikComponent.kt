package app.prilavik

/** The host of the extra-purchase list. */
interface PrilaVikComponent {

    /** Told when the host goes away. */
    interface PrilaVikComponentListener {
        fun onDestroy()
    }
}
