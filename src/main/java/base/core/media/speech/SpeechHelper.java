/*
 * One shared instance wraps a TextToSpeech engine created by init. speak needs init to have run
 * first; otherwise it only logs a warning.
 */
package base.core.media.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import org.apache.log4j.Logger;

/**
 * Speaks prompts through Android's TextToSpeech. The ids and keys of a cloud speech service are
 * accepted but not needed by it.
 */
public class SpeechHelper {
    private static final Logger logger = Logger.getLogger(SpeechHelper.class);
    private static final SpeechHelper instance = new SpeechHelper();
    private TextToSpeech textToSpeech;

    public static SpeechHelper getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String apiKey, String secretKey) {
        // The application context is used so that the engine does not hold on to an activity.
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status != TextToSpeech.SUCCESS) {
                logger.error("语音初始化失败：" + status);
            }
        });
    }

    public void speak(String text) {
        if (textToSpeech == null) {
            logger.warn("语音未初始化：" + text);
            return;
        }
        // QUEUE_FLUSH drops whatever is still queued or speaking, so the newest prompt cuts in.
        // The text doubles as the utterance id.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }
}
