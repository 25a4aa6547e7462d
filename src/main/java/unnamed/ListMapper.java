package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Subclasses implement only invoke. mapAll applies it to whole collections.
 */
public abstract class ListMapper<In, Out> implements Function1<In, Out> {
   // Maps every non-null element; a null input gives an empty list.
   public final List<Out> mapAll(Collection<? extends In> input) {
      List<Out> result;
      if (input != null) {
         // Nulls are removed first, so invoke never gets null from here and the output can be
         // shorter than the input.
         Iterable<In> items = CollectionsKt.filterNotNull(input);
         // filterNotNull returns a list, so this sizes the list to the non-null count. For
         // example, 5 items with 2 nulls give capacity 3.
         List<Out> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
         Iterator<In> iterator = items.iterator();

         while (iterator.hasNext()) {
            In item = iterator.next();
            Out mapped = this.invoke(item);
            destination.add(mapped);
         }

         result = destination;
      } else {
         result = CollectionsKt.emptyList();
      }

      return result;
   }
}
