/*
 * Wraps one shared TextToSpeech engine that speaks Chinese text, one utterance after another.
 * instance lazily creates both the singleton and the engine and registers the singleton as the
 * init listener, so textToSpeech must not be touched before instance is read.
 */
package com.evsarel.common.utils

import android.annotation.SuppressLint
import android.speech.tts.TextToSpeech
import com.evsarel.App
import java.util.Locale

@SuppressLint("StaticFieldLeak")
class SpeechText private constructor() : TextToSpeech.OnInitListener {

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.language = Locale.CHINA
        }
    }

    fun speak(text: String) {
        if (text.trim().isNotEmpty()) {
            textToSpeech.setPitch(0f)
            // QUEUE_ADD appends after any utterance already playing instead of interrupting it.
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null)
        }
    }

    fun stop(){
        // Acts only while speech is playing: it stops and shuts down the engine and clears
        // speechText, so the next instance call builds a fresh engine. When idle, nothing is
        // released.
        if (textToSpeech.isSpeaking){
            textToSpeech.stop()
            textToSpeech.shutdown()
            speechText = null
        }
    }

    companion object {
        var speechText: SpeechText? = null
        lateinit var textToSpeech: TextToSpeech

        val instance: SpeechText
            get() {
                if (speechText == null) {
                    speechText = SpeechText()
                    textToSpeech = TextToSpeech(App.instance, speechText)
                }
                return speechText!!
            }
    }
}
