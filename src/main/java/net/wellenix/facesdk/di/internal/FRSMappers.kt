/*
 * Dagger module binding converters between engine result types and public core types, each as a
 * Singleton ListMapper so one instance is shared per component. Composite mappers receive their
 * parts by injection: AgeGenderMapper takes the age-range and gender converters, FaceMapper the
 * point and rectangle converters, and SearchResultMapper the match-rates converter. Dagger matches
 * bindings by their full generic ListMapper type, so changing a type argument here must be matched
 * at every injection point.
 */
package net.wellenix.facesdk.di.internal

import dagger.Provides
import javax.inject.Singleton
import net.wellenix.facesdk.core.FaceAnalytics
import net.wellenix.facesdk.core.Rect
import unnamed.AgeGenderEstimate
import unnamed.AgeGenderMapper
import unnamed.AgeGenderResult
import unnamed.AgeRangeCode
import unnamed.AgeRangeConverter
import unnamed.BoundingBox
import unnamed.CapturedFace
import unnamed.EmotionConverter
import unnamed.EmotionResult
import unnamed.ErrorRates
import unnamed.ErrorRatesConverter
import unnamed.FaceMapper
import unnamed.GenderCode
import unnamed.GenderConverter
import unnamed.IndexedMatch
import unnamed.LandmarkPoint
import unnamed.ListMapper
import unnamed.MatchRates
import unnamed.PointConverter
import unnamed.RectConverter
import unnamed.SearchResultMapper
import unnamed.TemplateCreator
import unnamed.TemplateHandle
import unnamed.TemplateMatch

@dagger.Module
internal open class FRSMappers {

    /**
     * Reuses the Singleton age-range and gender converters below rather than creating its own.
     */
    @Provides
    @Singleton
    fun provideAgeGenderMapper(
        ageRangeMapper: ListMapper<AgeRangeCode, FaceAnalytics.EAgeRange>,
        genderMapper: ListMapper<GenderCode, FaceAnalytics.EGender>,
    ) : ListMapper<AgeGenderEstimate, AgeGenderResult> {
        return AgeGenderMapper(ageRangeMapper, genderMapper)
    }

    @Provides
    @Singleton
    fun provideAgeRangeMapper() : ListMapper<AgeRangeCode, FaceAnalytics.EAgeRange> {
        return AgeRangeConverter()
    }

    @Provides
    @Singleton
    fun provideEmotionMapper() : ListMapper<EmotionResult, FaceAnalytics.Emotion> {
        return EmotionConverter()
    }

    /**
     * Needs point and rectangle mappers whose types match providePointMapper and
     * provideRectangleMapper exactly.
     */
    @Provides
    @Singleton
    fun provideFaceMapper(
        pointMapper: ListMapper<LandmarkPoint, net.wellenix.facesdk.core.Point>,
        rectangleMapper: ListMapper<BoundingBox, Rect>,
    ) : ListMapper<CapturedFace, net.wellenix.facesdk.core.Face> {
        return FaceMapper(pointMapper, rectangleMapper)
    }

    @Provides
    @Singleton
    fun provideGenderMapper() : ListMapper<GenderCode, FaceAnalytics.EGender> {
        return GenderConverter()
    }

    @Provides
    @Singleton
    fun provideMatchResultMapper() : ListMapper<MatchRates, ErrorRates> {
        return ErrorRatesConverter()
    }

    @Provides
    @Singleton
    fun providePointMapper() : ListMapper<LandmarkPoint, net.wellenix.facesdk.core.Point> {
        return PointConverter()
    }

    @Provides
    @Singleton
    fun provideRectangleMapper() : ListMapper<BoundingBox, Rect> {
        return RectConverter()
    }

    /**
     * Gets the same shared MatchRates-to-ErrorRates converter that provideMatchResultMapper binds.
     */
    @Provides
    @Singleton
    fun provideSearchResultMapper(
        matchResultMapper: ListMapper<MatchRates, ErrorRates>
    ) : ListMapper<TemplateMatch, IndexedMatch> {
        return SearchResultMapper(matchResultMapper)
    }

    @Provides
    @Singleton
    fun provideTemplateMapper() : ListMapper<TemplateHandle, net.wellenix.facesdk.core.Template> {
        return TemplateCreator()
    }
}
