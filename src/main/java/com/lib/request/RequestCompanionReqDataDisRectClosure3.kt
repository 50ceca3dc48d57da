package com.lib.request

import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestCompanionReqDataDisRectClosure3(
    private val callback: Request.Callback<*>
) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // A network failure is passed on to the callback, as newRetrofitReqData's own callbacks do.
        callback.onFail(t)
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
