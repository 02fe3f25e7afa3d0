/*
 * Builds an ItemFileWriter for NetworkInfo on a DualFileSource, which takes the consent provider,
 * two files named network_information under ndk_crash_reports_intermediary and ndk_crash_reports
 * in the app's files directory, and a FileDataMigrator running on the given executor.
 */
package o

import android.content.Context
import com.datadog.android.core.model.NetworkInfo
import java.io.File
import java.util.concurrent.ExecutorService

/**
 * Has no members of its own: all behaviour comes from ItemFileWriter with NetworkInfoSerializer.
 * The same content checker and logger go to both the writer and the migrator.
 */
class NetworkInfoAdapter(context: Context,
                         consentProvider: ConsentProvider,
                         service: ExecutorService,
                         fileContentChecker: FileContentChecker,
                         logger: SdkLogger) :
    ItemFileWriter<NetworkInfo>(DualFileSource(
        consentProvider,
        FileSources.Single(File(
            File(
                context.filesDir,
                "ndk_crash_reports_intermediary"
            ),
            "network_information"
        )
        ),
        FileSources.Single(File(
            File(
                context.filesDir,
                "ndk_crash_reports"
            ),
            "network_information"
        )
        ),
        FileDataMigrator(
            fileContentChecker,
            service,
            logger
        )
    ),
        NetworkInfoSerializer(),
        fileContentChecker,
        logger
    )
