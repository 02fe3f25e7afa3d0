package common

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.databinding.ActivityVideoCallBinding
import com.prirero.watkins.R
import kotlinx.coroutines.launch
import o.AppComponents
import o.TaskFinisher
import shared.VideoCallHost

/**
 * A conversation's video call (ConversationNavFragment opens it with the call's session id): the
 * onboarding dialog, then the call screen, in its own nav graph. It hosts the call: a kick-out
 * leaves the call and closes it, the picture-in-picture button goes on in a small window, and the
 * hang-up ends its task.
 */
class VideoCallActivity : AppCompatActivity(), VideoCallHost, TaskFinisher {

    lateinit var binding: ActivityVideoCallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.video_call_nav_graph, intent.extras)
            supportFragmentManager.beginTransaction().replace(binding.videoCallContainer.id, host)
                .setPrimaryNavigationFragment(host).commitNow()
        }
    }

    override fun leaveCall() {
        val call = AppComponents.videoCallViewModel()
        call.active = false
        call.scope.launch(call.dispatcher) { call.leave() }
        finishAndRemoveTask()
    }

    override fun startPictureInPicture() {
        enterPictureInPictureMode(PictureInPictureParams.Builder().build())
    }

    companion object {
        const val SESSION_ID_KEY = "VideoCallActivity.SESSION_ID_KEY"
        const val CONVERSATION_ID_KEY = "VideoCallActivity.CONVERSATION_ID_KEY"

        @JvmStatic
        fun createIntent(context: Context, sessionId: String?, conversationId: String): Intent =
            Intent(context, VideoCallActivity::class.java)
                .putExtra(SESSION_ID_KEY, sessionId)
                .putExtra(CONVERSATION_ID_KEY, conversationId)
    }
}
