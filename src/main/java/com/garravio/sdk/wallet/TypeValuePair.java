/*
 * Holds a type string and a value string under the JSON keys type and value.
 */
package com.garravio.sdk.wallet;

import com.squareup.moshi.Json;

public final class TypeValuePair {
    @Json(name = "type")
    public final String type = null;
    @Json(name = "value")
    public final String value = null;
}
