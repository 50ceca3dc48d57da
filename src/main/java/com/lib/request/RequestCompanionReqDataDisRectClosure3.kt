package com.lib.request

import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestCompanionReqDataDisRectClosure3 : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // Any network failure throws here and is never passed to a callback.
        throw NullPointerException()
    }

    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        // The type argument is null, so Gson has no node type to parse into.
        val reqDateType = TypeToken.getParameterized(
            JsonResult::class.java,
            *arrayOf<Type?>(null)
        ).type
        // With null context and previewDir, a successful parse throws on the forced unwrap, and
        // with a null callback nothing is reported.
        Request.handleResponse(null, null, response, null, reqDateType)
    }
}
