package productinfo

/** The product-info module shell the application starts with (NyApp.onCreate). */
interface ProductInfoProviderShell {
    fun setup()
}
