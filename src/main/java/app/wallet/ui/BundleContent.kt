package app.wallet.ui

/** The data part of a bundle entry (BundleData.data). */
interface BundleContent
