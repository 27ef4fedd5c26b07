package adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The Moshi factory the wallet's data adapters build their Moshi with: Kotlin classes are read and
 * written through their constructors and properties (default values and nullability kept).
 */
class CustomAdapterFactory : JsonAdapter.Factory by KotlinJsonAdapterFactory()
