package com.torlanix.data.model.brivanor

/** Where to upload the member's photo: the photo store's pre-signed URL and the form fields it wants. */
data class StartUploadMemberPhoto(val returnCode: String? = null, val message: String? = null, val data: StartUploadMemberPhotoData? = null)

data class StartUploadMemberPhotoData(val uploadUrl: String? = null, val fields: Map<String, Any?>? = null)

/** The return codes of the upload-target request. */
enum class UploadMemberPhotoReturnCode { API0001, API0002 }

/** Whether the uploaded photo reached the member: its new avatar URL. */
data class CheckMemberPhotoUpload(val returnCode: String? = null, val message: String? = null, val data: CheckMemberPhotoUploadData? = null)

data class CheckMemberPhotoUploadData(val avatarUrl: String? = null)

/** The return codes of the upload check: API0001 the photo is the member's, API0002 no photo arrived. */
enum class CheckMemberPhotoUploadReturnCode { API0001, API0002 }
