package net.wellenix.facesdk.core

/**
 * Represents an index that allows to search templates.
 */
interface TemplateIndex<T> {

    /**
     * Searches for most similar face template in the index.
     *
     * @param face face that can be used for search template into the index.
     * @return null if no similar results.
     */
    suspend fun search(face: Face): FaceMatch<T>?

    /**
     * Search for most similar face template in the index.
     *
     * @param template template that can be used for search template into the index.
     * @return null if no similar results.
     */
    suspend fun search(template: Template): FaceMatch<T>?

    /**
     * Means for building index.
     */
    interface Builder<T> {

        /**
         * Adds face to the index.
         *
         * @param face face that can be added into the index.
         * @param obj associated object with this template.
         */
        suspend fun add(face: Face, obj: T): Builder<T>

        /**
         * Adds template to the index.
         *
         * @param template template that can be added into the index.
         * @param obj associated object with this template.
         */
        suspend fun add(template: Template, obj: T): Builder<T>

        /**
         * Finalizes building of the index.
         *
         * @return built index. Must not be null.
         */
        suspend fun build(): TemplateIndex<T>
    }

    /**
     * This companion is empty on purpose. It gives extension functions a receiver, so they can be
     * called as TemplateIndex.something(), the same way FRServiceApi.builder() is added.
     */
    companion object
}
