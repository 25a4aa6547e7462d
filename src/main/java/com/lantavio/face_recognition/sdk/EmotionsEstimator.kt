/*
 * Wraps a native emotion estimator that returns a collection of results for a Face. Each result
 * pairs an Emotion, looked up from its numeric id, with a confidence value.
 */
package com.lantavio.face_recognition.sdk

import net.wellenix.facesdk.core.Face
import unnamed.EmotionCode
import unnamed.EmotionEstimator
import unnamed.EmotionResult

class EmotionsEstimator(var emotionsEstimator_ptr: Long) : EmotionEstimator {

    enum class Emotion(override val id: Int) : EmotionCode {
        EMOTION_NEUTRAL(0), EMOTION_HAPPY(1), EMOTION_ANGRY(2), EMOTION_SURPRISE(3);

        companion object {
            /**
             * Scans the four constants in order. An id outside 0 to 3, such as 7, yields null
             * rather than throwing.
             */
            fun findById(id: Int): Emotion? {
                for (i in values()) if (i.id == id) return i
                return null
            }
        }
    }

    class EmotionConfidence(override val emotion: Emotion?, override val confidence: Float) :
        EmotionResult {
        /**
         * Id-based constructor, so the emotion field is null for any id that matches no constant.
         */
        constructor(id: Int, confidence: Float) : this(
            Emotion.findById(id),
            confidence
        )
    }

    override external fun estimateEmotions_jni(face: Face): Collection<EmotionResult>

    override fun isDisposed(): Boolean = emotionsEstimator_ptr == 0L

    override fun dispose() {
        if (!isDisposed()) {
            try {
                destructor_jni()
            } finally {
                emotionsEstimator_ptr = 0L
            }
        }
    }

    external fun destructor_jni()
}
