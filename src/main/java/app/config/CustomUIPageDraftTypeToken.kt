/*
 * TypeToken subclass that gives Gson CustomUIPageDataWrapper as the deserialization type.
 */
package app.config

import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.customui.CustomUIPageDataWrapper as CustomUIPageWrapper

class CustomUIPageDraftTypeToken: TypeToken<CustomUIPageWrapper>()
