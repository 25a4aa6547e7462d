/*
 * Wraps a native age and gender estimator held by a pointer: a Face goes to native code and an
 * AgeGenderEstimate comes back. A zero pointer marks the object as disposed.
 */
package com.lantavio.face_recognition.sdk

import net.wellenix.facesdk.core.Face
import unnamed.AgeGenderEstimate
import unnamed.AgeRangeCode
import unnamed.GenderCode

class AgeGenderEstimator(var ageGenderEstimator_ptr: Long) :
    unnamed.AgeGenderEstimator {

    class AgeGender(
        override val age: Age,
        override val gender: Gender,
        override val ageYears: Float
    ) : AgeGenderEstimate

    enum class Age(override val id: Int) : AgeRangeCode {
        AGE_KID(0), AGE_YOUNG(1), AGE_ADULT(2), AGE_SENIOR(3)
    }

    enum class Gender(override val id: Int) : GenderCode {
        GENDER_FEMALE(0), GENDER_MALE(1)
    }

    override external fun estimateAgeGender_jni(face: Face): AgeGenderEstimate

    override fun isDisposed(): Boolean = ageGenderEstimator_ptr == 0L

    override fun dispose() {
        if (!isDisposed()) {
            try {
                destructor_jni()
            } finally {
                // Cleared in finally so that a throwing destructor still leaves the object marked
                // disposed, and a repeated dispose then does nothing.
                ageGenderEstimator_ptr = 0L
            }
        }
    }

    external fun destructor_jni()
}
