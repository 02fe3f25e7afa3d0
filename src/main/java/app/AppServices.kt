/*
 * Holds the app's process-wide services as one singleton, most of them created lazily on first
 * access. Callers must run initialize once with a context before reading database, the lateinit
 * managers or apiRepository. initialize sets up the encrypted Room database and the legal
 * managers, and starts the legal sync over the shared OkHttp client. That client feeds Retrofit,
 * the API services and the image loader, so they all share one cookie jar, one cache and one
 * interceptor chain.
 */
package app

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.core.content.edit
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import coil.ImageLoader as NextTransition
import coil.compose.LocalImageLoader as LocalNextTransition
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.di.ComponentManager
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import common.JsonHeadersInterceptor as RequestInterceptor
import common.ServiceLocator
import java.io.File
import java.net.CookieManager
import java.net.CookiePolicy
import java.security.SecureRandom
import java.util.Random
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.sqlcipher.database.SQLiteDatabase
import o.BroadcastManager
import o.EventApi as ResetService
import o.RetryAuthenticator as GuaranteedAuthenticator
import okhttp3.Cache
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object AppServices {
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings, and ExceptionLogger
     * receives exceptions that no child handles itself.
     */
    val applicationScope = CoroutineScope(
        Dispatchers.Main + SupervisorJob() + ExceptionLogger()
    )

    private val dbCleanedKey = "db_cleaned_key"

    /**
     * A null store makes CookieManager keep cookies in its default in-memory store.
     */
    val cookieManager = CookieManager(null, CookiePolicy.ACCEPT_ALL)
    lateinit var legalRequirementsManager: LegalRequirementsManagerImpl
        private set
    lateinit var cachedLegalDocumentsStore: CachedLegalDocumentsStoreManager
        private set
    lateinit var broadcastManager: BroadcastManager
        private set

    private lateinit var databaseInstance: PrireRoDB

    val database: PrireRoDB
        get() {
            // Reading the property before initialize throws this exception instead of the lateinit
            // error.
            if (!::databaseInstance.isInitialized) {
                throw IllegalStateException("Injection#initInjection should be called before accessing components.")
            }
            return databaseInstance
        }

    private fun initDatabase(context: Context) {
        // One-time cleanup of the external "db" directory
        val preferences = encryptedPrefs(dbCleanedKey)
        // The flag is written only after cleanup succeeds, so a throwing cleanup is retried on the
        // next start. A null external directory skips the cleanup without setting the flag.
        if (preferences.getBoolean(dbCleanedKey, false).not()) {
            context.getExternalFilesDir("db")?.let {
                try {
                    DatabaseCleaner.cleanDatabases(it)
                    preferences.edit {
                        putBoolean(dbCleanedKey, true)
                    }
                } catch (ex: Exception) {
                    ErrorLogger.log(ex)
                }
            }
        }

        // Reuse the stored database passphrase or generate and store a new random one
        val password = PrireRoDB.securePrefs(context).getString("db_password_prefs", "")
            .takeUnless { it.isNullOrEmpty() }
            ?: run {
                val securePrefs = PrireRoDB.securePrefs(context)
                val generator: Random = SecureRandom()
                // Picks 20 characters, each drawn with SecureRandom from the 62-character
                // alphabet. The result is stored before it is returned, so later starts read back
                // the same passphrase for the same database file.
                val randomString = List(20) { "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[generator.nextInt(62)] }.joinToString(separator = "")
                securePrefs.edit {
                    putString("db_password_prefs", randomString)
                }
                randomString
            }

        databaseInstance =
            Room.databaseBuilder(context, PrireRoDB::class.java, "PrireRoDb")
                .addMigrations(
                    PrireRoDB.migrationA(),
                    PrireRoDB.migrationB(),
                    PrireRoDB.migrationC()
                )
                .openHelperFactory(PassphraseFactory(SQLiteDatabase.getBytes(password.toCharArray())))
                .build()
        // These run after the database is built, and the sync start forces okHttpClient and its
        // cache to be created here.
        cachedLegalDocumentsStore = CachedLegalDocumentsStoreManager()
        legalRequirementsManager = LegalRequirementsManagerImpl(
            cachedStoreManager = cachedLegalDocumentsStore
        )
        LegalSyncStarter.start(LegalSyncStarter(okHttpClient, applicationScope, context))
        // Until this point, reading broadcastManager throws UninitializedPropertyAccessException.
        broadcastManager = BroadcastManager.getInstance(context)
    }

    val cache: Cache by lazy {
        // Needs ApplicationHolder to hold the application when it is first accessed.
        val cacheDirectory = File(ApplicationHolder.instance.get().cacheDir, "http_cache")
        val cacheSize = 100 * 1024 * 1024L // 100 MiB
        Cache(cacheDirectory, cacheSize)
    }

    val okHttpClient: OkHttpClient by lazy {
        // Application interceptors run in the order they were added. The network interceptor sees
        // only requests that actually reach the network after the cache. Redirects are turned off,
        // so 3xx responses reach the caller unchanged.
        OkHttpClient.Builder()
            .addInterceptor(RequestInterceptor())
            .addNetworkInterceptor(NetworkInterceptor())
            .eventListenerFactory(EventLogger.Factory())
            .cookieJar(
                JavaNetCookieJar(
                    cookieManager
                )
            )
            .addInterceptor(MissingRootInterceptor())
            .authenticator(GuaranteedAuthenticator())
            .followSslRedirects(false)
            .followRedirects(false)
            .cache(cache)
            .build()
    }

    val retrofit: Retrofit by lazy {
        // Retrofit requires the base URL to end in "/".
        Retrofit.Builder().baseUrl("https://www.app.example/")
            .client(okHttpClient)
            .addConverterFactory(ApiRepository.converterFactory())
            .build()
    }

    private var apiRepositoryInstance: ApiRepository? = null

    /** One repository over the database that initialize opened (a host that starts the app again opens another). */
    val apiRepository: ApiRepository
        get() = apiRepositoryInstance?.takeIf { it.database === database }
            ?: ApiRepository(retrofit.create(ResetService::class.java), database).also { apiRepositoryInstance = it }

    /**
     * Like truncator and tokenBufferReleaser, this captures the repository that exists at first
     * access and keeps it, even if apiRepository later builds a new one.
     */
    val contentLoader: ContentLoader by lazy {
        DefaultContentLoader(apiRepository, retrofit.create(RawPostService::class.java))
    }

    val truncator: Truncator by lazy {
        Truncator(
            apiRepository
        )
    }

    val streamMerger: StreamMerger by lazy {
        MergedStream()
    }

    val rawSegmentWriter: RawSegmentWriter by lazy {
        SegmentedRawWriter()
    }

    val contrastModeHelper: ContrastModeHelper by lazy {
        ContrastModeHelper()
    }

    val tokenBufferReleaser: TokenBufferReleaser by lazy {
        TokenBufferReleaser(apiRepository)
    }

    /**
     * Created eagerly, because initialize calls prepare on it before opening the database.
     */
    val entrySeparator: EntrySeparator = DefaultEntrySeparator()

    val appScriptsExecutor: AppScriptsExecutor by lazy {
        ServiceLocator.appScriptsExecutor()
    }

    val base64BufferAllocator: Base64BufferAllocator by lazy {
        Base64BufferAllocator()
    }

    val typeMapping: TypeMapping by lazy {
        TypeMapping()
    }

    val childPlaceholder: ChildPlaceholder by lazy {
        ChildPlaceholder()
    }

    val unknownVersion: ByteArrayFeeder by lazy {
        DefaultByteArrayFeeder()
    }

    val characterEscapeHandler: CharacterEscapeHandler by lazy {
        CharacterEscapeHandler()
    }

    val componentManager: ComponentManager by lazy {
        ComponentManager()
    }

    val doubleApi: DoubleApi by lazy {
        retrofit.create(DoubleApi::class.java)
    }

    /**
     * Inside a composition, each read builds a new loader from the ambient one and routes image
     * requests through okHttpClient, so they share its cookies, cache and interceptors.
     */
    val nextTransition: NextTransition
        @Composable
        get() {
            val builder = LocalNextTransition.current.newBuilder()
            val callFactoryBuilder = builder.apply {
                callFactory(okHttpClient)
            }
            return callFactoryBuilder.build()
        }

    val tokenLineApi: TokenLineApi by lazy {
        retrofit.create(TokenLineApi::class.java)
    }

    @JvmStatic
    fun encryptedPrefs(name: String): SharedPreferences {
        val context = ApplicationHolder.instance.get()
        val mainKey = MasterKey.Builder(context, name).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

        return EncryptedSharedPreferences.create(
            context,
            name,
            mainKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    @JvmStatic
    fun parse(): Parsed = LongParser.parse(LongRangeSource())

    /**
     * Must run before any member that needs the database. Calling it again rebuilds the database
     * instance, and apiRepository then detects the changed instance by identity.
     */
    fun initialize(context: Context) {
        entrySeparator.prepare()
        initDatabase(context)
    }

    /**
     * Registering under CoroutineExceptionHandler.Key is what lets the scope find this element as
     * its handler.
     */
    private class ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorLogger.log(exception)
        }
    }
}
