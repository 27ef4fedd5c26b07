package app.brivanor

import app.memberdata.CardInfoItem
import app.memberdata.LocalDataStore
import app.brivanor.info.MemberPersonalInfo
import com.torlanix.base.api.AwsS3ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 會員專區資料存取：保存會員個人資料並上傳會員照片。
 */
public class PhotoUploader(
    public val dataSaver: LocalDataStore = LocalDataStore()
) {
    /**
     * There is a single instance. setMemberPersonalInfo replaces its info in place, so anyone
     * holding memberWrapper sees the change.
     */
    public val memberWrapper: CardInfoItem = CardInfoItem()

    public fun setMemberPersonalInfo(memberPersonalInfo: MemberPersonalInfo) {
        memberWrapper.memberPersonalInfoWrapper = memberPersonalInfo
    }

    public suspend fun uploadPhoto(uploadPhotoUrl: String, attribute: Map<String, String>, byteArray: ByteArray): Response<ResponseBody> {
        // The body is labelled image/jpeg whatever the bytes actually are.
        val requestFile = byteArray.toRequestBody("image/jpeg".toMediaTypeOrNull())
        // Each attribute becomes a form text part. "file" is put last, so it overwrites any
        // attribute with that key.
        val formDataAttribute = attribute.mapValues { entry: Map.Entry<String, String> ->
            entry.value.toRequestBody(MultipartBody.FORM)
        }.toMutableMap().apply {
            put("file", requestFile)
        }
        return AwsS3ApiClient.apiService.uploadPhoto(uploadPhotoUrl, formDataAttribute)
    }
}
