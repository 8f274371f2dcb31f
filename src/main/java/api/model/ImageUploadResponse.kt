package api.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of an image upload: the key the server stores the file under (served at files/{fileKey}).
 */
class ImageUploadResponse {
    @SerializedName("fileKey")
    var fileKey: String? = null
}
