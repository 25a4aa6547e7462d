/*
 * A disposable template index, reached through a Long pointer.
 */
package unnamed

interface TemplateIndexHandle : Disposable {
   val templatesIndex_ptr: Long
}
