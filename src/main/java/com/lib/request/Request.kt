/*
 * Loads preview images for resource zip packages and fetches node lists and files over HTTP.
 * setPreview turns a zip URL into a folder name. It then either shows a matching local image
 * through setLocalPreview, or parks the view in pendingViews under that URL and starts a
 * CachedImageTask when the URL is not already pending. downloadResource groups callbacks per URL
 * in downloadCallbacks, so that overlapping calls share one streaming fetch. newRetrofitReqData
 * first reports nodes from the cached JSON file and then queries by saved version; handleResponse
 * parses the reply, reports it, and stores the text and version.
 */
package com.lib.request

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import app.cache.CachedImageTask
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ironsource.zx
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.model.creative.launcher.R
import com.lib.request.interceptor.DecryptInterceptor
import com.lib.request.interceptor.NetInterceptor
import com.lib.request.interceptor.NoNetInterceptor
import com.lib.request.interceptor.UnzipInterceptor
import com.lib.request.services.NodeService
import com.lib.request.util.ThreadPoolUtils
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.regex.Pattern
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Request holds no instance state; all behaviour and both maps live in the companion object and
 * are shared by every caller in the process.
 */
class Request {
    companion object {
        // 正在下载的zip地址 -> 等待显示预览的view
        internal val pendingViews = HashMap<String, ArrayList<WeakReference<View>>>()

        fun setPreview(
            context: Context,
            view: View,
            name: String,
            urlZip: String,
            pos: Int
        ) {
            // The literal text "null" is treated like an empty URL: the view is cleared and
            // nothing is looked up or downloaded.
            val urlIsError: Boolean = TextUtils.equals("null", urlZip)
            if (urlZip.isEmpty() || urlIsError) {
                // An ImageView loses its drawable and any other view loses its background, so a
                // reused view shows no old preview.
                if (view is ImageView) {
                    view.setImageDrawable(null)
                } else {
                    view.background = null
                }
                return
            }
            val resDir = File(
                context.getExternalFilesDir(null), "res"
            )
            // The folder name is the text after the first "/" up to "?", with matches of the regex
            // .zip removed, plus up to seven query characters. For example, "x/pack.zip?v3" gives
            // baseName "pack" and fileName "packv3". Without "?", query equals the length and
            // nothing is appended.
            var query = urlZip.indexOf("?")
            if (query == -1) query = urlZip.length
            val srcStr = urlZip.substring(urlZip.indexOf("/") + 1, query)
            val baseName =
                Pattern.compile(".zip").matcher(srcStr).replaceAll("")
            var fileName = baseName
            if (query < urlZip.length) {
                // The end index is clamped to the URL length, so a short query such as "v3" is
                // taken whole rather than overrunning.
                fileName +=
                    urlZip.substring(query + 1, if (query + 8 > urlZip.length) urlZip.length else query + 8)
            }
            val previewKey = PrefUtils.previewKey
            val targetResDir = File(resDir, previewKey)
            val finalFolder = File(targetResDir, fileName)
            // Extensions are tried in the order png, 9.png, jpg, jpeg, svg. If none exists,
            // previewFile is left as the svg path, and that path is what gets stored in the folder
            // tag below.
            var previewFile = File(finalFolder, "$name.png")
            if (!previewFile.exists()) {
                previewFile = File(finalFolder, "$name.9.png")
            }
            if (!previewFile.exists()) {
                previewFile = File(finalFolder, "$name.jpg")
            }
            if (!previewFile.exists()) {
                previewFile = File(finalFolder, "$name.jpeg")
            }
            if (!previewFile.exists()) {
                previewFile = File(finalFolder, "$name.svg")
            }
            val localExists = previewFile.exists()
            if (localExists) {
                // Clearing both tags marks the view as no longer waiting for a download before the
                // local image is loaded.
                view.setTag(R.id._download_url, null)
                view.setTag(R.id._download_folder, null)
                setLocalPreview(context, view, previewFile, pos)
            } else {
                // 删除同一资源的旧版本目录
                val deletableFolders = File(
                    resDir, previewKey
                ).listFiles { _, child -> (child?.startsWith(baseName + "v") ?: false) && child != fileName }
                // listFiles returns null when the folder is missing, hence the let. With fileName
                // "packv3", a sibling "packv2" is deleted, while "packv3" itself and "pack" (no
                // "v" after the base) are kept.
                deletableFolders?.let { files ->
                    for (f in files) {
                        PrefUtils.deleteRecursively(f)
                    }
                }

                if (view is ImageView) {
                    view.setImageDrawable(null)
                } else {
                    ViewCompat.setBackground(view, null)
                }
                // Locking on the map makes the check and the insert one step. The first view for a
                // URL creates the list and starts the task; later views for the same URL only join
                // the list.
                synchronized(pendingViews) {
                    if (pendingViews.containsKey(urlZip)) {
                        val set = pendingViews[urlZip]
                        // The tags record on the view which zip URL and which expected preview
                        // path it is waiting for.
                        view.setTag(R.id._download_url, urlZip)
                        view.setTag(R.id._download_folder, previewFile.path)
                        // Weak references keep the map from holding views alive while a download
                        // runs.
                        set!!.add(WeakReference(view))
                    } else {
                        val set = ArrayList<WeakReference<View>>()
                        view.setTag(R.id._download_url, urlZip)
                        view.setTag(R.id._download_folder, previewFile.path)
                        set.add(WeakReference(view))
                        pendingViews[urlZip] = set
                        val cachedImageTask = CachedImageTask(urlZip, finalFolder, context, pos)
                        ThreadPoolUtils.executor.execute(cachedImageTask)
                    }
                }
            }
        }

        /**
         * Uses the same path derivation and extension order as setPreview, but only reads. It
         * returns the first existing preview file or null, and never deletes folders or starts
         * downloads.
         */
        fun findLocalFile(context: Context, name: String, urlZip: String): File? {
            if (urlZip.isEmpty() || "null" == urlZip) return null
            val resDir = File(context.getExternalFilesDir(null), "res")
            var query = urlZip.indexOf("?")
            if (query == -1) query = urlZip.length
            val srcStr = urlZip.substring(urlZip.indexOf("/") + 1, query)
            var fileName =
                Pattern.compile(".zip").matcher(srcStr).replaceAll("")
            if (query < urlZip.length) {
                fileName +=
                    urlZip.substring(query + 1, if (query + 8 > urlZip.length) urlZip.length else query + 8)
            }
            val previewKey = PrefUtils.previewKey
            val targetResDir = File(resDir, previewKey)
            val finalFolder = File(targetResDir, fileName)
            var previewFile = File(finalFolder, "$name.png")
            if (!previewFile.exists()) {
                previewFile = File(finalFolder, "$name.9.png")
            }
            if (!previewFile.exists()) {
                previewFile = File(finalFolder, "$name.jpg")
            }
            if (!previewFile.exists()) {
                previewFile = File(finalFolder, "$name.jpeg")
            }
            if (!previewFile.exists()) {
                previewFile = File(finalFolder, "$name.svg")
            }
            if (previewFile.exists()) {
                return previewFile
            }
            return null
        }

        // 资源地址 -> 等待下载结果的回调
        private val downloadCallbacks = HashMap<String, ArrayList<DownloadCallback>>()

        fun downloadResource(
            context: Context,
            url: String,
            destinationFile: File,
            callback: DownloadCallback
        ) {
            // An empty URL returns without calling the callback at all.
            if (url.isEmpty()) return
            // A non-empty existing file counts as done, and onSuc is called at once on the
            // caller's thread. A zero-length file is fetched again.
            if (destinationFile.exists() && destinationFile.length() > 0) {
                callback.onSuc()
                return
            }
            // A new client and Retrofit are built on every call; the full url itself is passed to
            // fetchStreaming below.
            val retrofit = createRetrofit(
                buildHttpClient(context),
                StoreServer.url("https://resources.example/")
            )
            val service = retrofit.create(NodeService::class.java)
            // Only the first caller for a URL starts a request. Its list is registered before
            // enqueue, so calls arriving meanwhile find the entry and only add their callback.
            if (!downloadCallbacks.containsKey(url)) {
                val callbackList = ArrayList<DownloadCallback>()
                downloadCallbacks[url] = callbackList
                val call = service.fetchStreaming(url)
                call.enqueue(object : retrofit2.Callback<ResponseBody> {
                    // A failed request removes the url from the map and never calls any callback.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        downloadCallbacks.remove(url)
                    }

                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        response.body()?.let {
                            // The body, the shared callback list and this first callback are
                            // handed to a task on the shared executor, off the response thread.
                            val thread = zx(destinationFile, response, callbackList, callback, 1)
                            ThreadPoolUtils.executor.execute(thread)
                        }
                        // A reply without a body drops the entry, so a later call for the same URL
                        // starts a new request.
                        if (response.body() == null) downloadCallbacks.remove(url)
                    }
                })
            }
            // Every caller, the first one included, is appended to the list after the request is
            // set up.
            downloadCallbacks[url]?.add(callback)
        }

        fun buildHttpClient(context: Context): OkHttpClient {
            val cacheDir = File(context.cacheDir, "request_cache")
            // Each client gets a 10 MiB disk cache in request_cache, 30 s connect and read
            // timeouts and a 300 s write timeout. Application interceptors run in the order added
            // for every call, cache hits included; the network interceptor runs only when a
            // request goes to the network.
            val cache = Cache(cacheDir, 10L * 1024 * 1024)
            val client = OkHttpClient.Builder().apply {
                this.cache(cache)
                connectTimeout(30000, TimeUnit.MILLISECONDS)
                writeTimeout(300000, TimeUnit.MILLISECONDS)
                readTimeout(30000, TimeUnit.MILLISECONDS)
                addNetworkInterceptor(NetInterceptor(context))
                addInterceptor(NoNetInterceptor(context))
                addInterceptor(UnzipInterceptor(context))
                addInterceptor(DecryptInterceptor())
            }.build()
            return client
        }

        private fun createRetrofit(httpClient: OkHttpClient, url: String): Retrofit {
            // Retrofit rejects a base URL without a trailing slash, so one is appended when it is
            // missing.
            val urlWithEnd = if (!url.endsWith("/")) "${url}/" else url
            return Retrofit.Builder()
                .client(httpClient)
                .baseUrl(urlWithEnd)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()
        }

        internal fun setLocalPreview(
            context: Context, view: View, previewFile: File, pos: Int
        ) {
            val builder = Glide.with(context).load(previewFile).placeholder(null) as RequestBuilder<Drawable>
            // A positive pos is used as the RoundedCorners radius in pixels after a center crop;
            // zero or a negative value loads the image unchanged.
            if (pos > 0) {
                builder.apply(
                    RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(pos)))
                )
            }
            builder.into(
                object : CustomViewTarget<View, Drawable>(view) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // The drawable is always set as the background, for ImageView too, and the
                        // set is posted to the view's queue. Failures and clears leave the view as
                        // it is.
                        view.post { view.background = resource }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {}

                    override fun onResourceCleared(placeholder: Drawable?) {}
                }
            )
        }

        internal fun handleResponse(
            context: Context?,
            previewDir: String?,
            response: Response<ResponseBody>,
            callback: Callback<*>?,
            reqDateType: Type
        ) {
            // The body can be read only once with string(). An empty reply or "[]" returns without
            // calling any callback.
            response.body()?.let {
                val string = it.string()
                if (string.isEmpty() || TextUtils.equals("[]", string)) {
                    return
                }
                try {
                    // json解析
                    JSONObject(string).toString(2)
                } catch (ex: Throwable) {
                }
                // A clean run returns here; any Throwable from parsing, the null assertions or
                // toInt is passed to onFail instead.
                val throwable = runCatching {
                    val result = Gson().fromJson<JsonResult<Any?>>(string, reqDateType)
                    val nodes = result.nodes
                    // onUpgrade runs before the text is written and the version saved, so a later
                    // failure, such as a null or non-numeric version, still reaches onFail after
                    // onUpgrade. When nodes is null, the text and version are still saved.
                    nodes?.let { (callback as Callback<Any?>?)!!.onUpgrade(nodes) }
                    PrefUtils.writeFileText(
                        (context)!!,
                        previewDir!!,
                        string
                    )
                    PrefUtils.saveVersion(
                        context,
                        result.version!!.toInt(),
                        previewDir
                    )
                }.exceptionOrNull() ?: return
                callback?.onFail(throwable)
                return
            }
            // Only a reply without a body reports this fixed failure.
            callback?.onFail(Throwable("response is null"))
        }

        /**
         * 请求数据
         *
         * @param context    context
         * @param host       host
         * @param previewDir 预览目录 用于读取本地资源
         * @param resType    资源类型 为空时直接请求host
         * @param callback   callback
         * @param beanType   节点类型
         */
        @JvmStatic
        fun newRetrofitReqData(
            context: Context, host: String, previewDir: String, resType: String,
            callback: Callback<*>, beanType: Type
        ) {
            // The local host shadows the parameter; the value returned by StoreServer.url serves
            // both as base URL and as the argument to fetch.
            val host = StoreServer.url(host)
            val retrofit = createRetrofit(
                buildHttpClient(context),
                host
            )
            val resDir = File(
                context.getExternalFilesDir(null), "res"
            )
            val folderFile = File(resDir, previewDir)
            var fileString = ""
            // The cache is the file res/previewDir under the external files dir; if it is missing,
            // fileString stays empty and no cached result is reported.
            if (folderFile.exists()) {
                fileString = PrefUtils.readFileText(folderFile)
            }
            // JsonResult<beanType> is built at runtime so that Gson keeps the element type that
            // erasure would lose.
            val type = TypeToken.getParameterized(
                JsonResult::class.java,
                *arrayOf<Type>(
                    beanType
                )
            ).type
            var ver = 0
            val prefs = context.getSharedPreferences(PrefUtils.prefNameKey, Context.MODE_PRIVATE)
            val savedVer = prefs.getInt(previewDir + PrefUtils.versionKey, 0)
            // Cached nodes reach onResult before any network call, and parse errors here are
            // swallowed. The saved version is used only when cached text exists: with a file and
            // saved version 5 the query sends "5", and without a file it sends "0" even if the
            // prefs hold 5.
            if (fileString.isNotEmpty()) {
                runCatching {
                    val nodes = (Gson().fromJson<JsonResult<Any?>>(fileString, type)).nodes
                    nodes?.let { (callback as Callback<Any?>).onResult(nodes) }
                }
                // 本地有缓存时才按已保存的版本号查询
                ver = savedVer
            }
            val fetch: Call<ResponseBody>
            val retrofit2CallBack: retrofit2.Callback<ResponseBody>
            // An empty resType fetches host directly; otherwise the server is queried with the
            // version. Both replies go through handleResponse with the same type, and both
            // failures go to onFail.
            if (resType.isEmpty()) {
                fetch = (retrofit.create(NodeService::class.java)).fetch(host)
                retrofit2CallBack = object : retrofit2.Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        callback.onFail(t)
                    }

                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        handleResponse(context, previewDir, response, callback, type)
                    }
                }
            } else {
                fetch = (retrofit.create(NodeService::class.java)).queryVersion(resType, ver.toString())
                retrofit2CallBack = object : retrofit2.Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        callback.onFail(t)
                    }

                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        handleResponse(context, previewDir, response, callback, type)
                    }
                }
            }
            fetch.enqueue(retrofit2CallBack)
        }
    }

    /**
     * onSuc is the only signal; nothing in this class reports a failed download through it.
     */
    interface DownloadCallback {
        fun onSuc()
    }

    /**
     * onResult receives nodes from the local cache and onUpgrade receives nodes from the network;
     * onFail defaults to doing nothing.
     */
    interface Callback<T> {
        fun onUpgrade(nodes: ArrayList<NodeBean<T>>)
        fun onResult(nodes: ArrayList<NodeBean<T>>)
        fun onFail(t: Throwable) {}
    }
}
