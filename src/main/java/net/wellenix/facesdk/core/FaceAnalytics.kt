package net.wellenix.facesdk.core

class FaceAnalytics(
    /**
     * Represents estimated age
     */
    val age: Age,

    /**
     * Represents gender of the person.
     */
    val gender: EGender,

    /**
     * Represents emotions on the face.
     */
    val emotions: List<Emotion>,

    /**
     * Estimated face quality.
     */
    val quality: Float

) {
    /**
     * Genders.
     */
    enum class EGender {
        /**
         * Gender is unknown.
         */
        UNKNOWN,
        /**
         * This person is male.
         */
        MALE,
        /**
         * This person is female.
         */
        FEMALE,
    }

    /**
     * Ordered from youngest to oldest, after UNKNOWN.
     */
    enum class EAgeRange {
        UNKNOWN,
        KID,
        YOUNG,
        ADULT,
        SENIOR
    }

    /**
     * Both the range and the numeric value are controlled by the single ANALYZE_AGE bit.
     */
    class Age(
        val range: EAgeRange,
        val value: Float
    )

    /**
     * Representing possible emotions.
     */
    enum class EEmotion {
        /**
         * Emotion is unknown or can't be recognized.
         */
        UNKNOWN,
        /**
         * This person is gloomy or just doesn't show any emotions.
         */
        NEUTRAL,
        /**
         * This person smiles.
         */
        HAPPY,
        /**
         * This person looks angry.
         */
        ANGRY,
        /**
         * This person looks surprised.
         */
        SURPRISE,
    }

    /**
     * Representing single emotion observation and emotion confidence.
     */
    class Emotion(
        /**
         * Emotion.
         */
        val emotion: EEmotion,

        /**
         * How much we sure that in is this emotion on the face.
         */
        val confidence: Float,
    )

    /**
     * Each mask is a single bit, so masks combine with or: ANALYZE_ALL is 1 or 2 or 4 or 8 = 15. A
     * new parameter needs the next free bit, and ANALYZE_ALL must grow to include it.
     */
    companion object {
        /**
         * Mask with all analyzed parameters.
         */
        const val ANALYZE_ALL = 15

        /**
         * Mask for gender parameter.
         */
        const val ANALYZE_GENDER = 1

        /**
         * Mask for age range and estimated age parameters
         */
        const val ANALYZE_AGE = 2

        /**
         * Mask for emotion parameter.
         */
        const val ANALYZE_EMOTION = 4

        /**
         * Mask for quality parameter.
         */
        const val ANALYZE_QUALITY = 8
    }
}
