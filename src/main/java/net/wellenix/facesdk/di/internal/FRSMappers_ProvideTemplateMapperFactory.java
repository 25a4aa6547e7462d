/*
 * Provides the ListMapper<TemplateHandle, Template> from FRSMappers through a Dagger Factory.
 * get() routes the stored module into the static provideTemplateMapper, which returns the module's
 * mapper or throws a NullPointerException when it is null.
 */
package net.wellenix.facesdk.di.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.wellenix.facesdk.core.Template;

import unnamed.ListMapper;
import unnamed.TemplateHandle;

public final class FRSMappers_ProvideTemplateMapperFactory implements Factory<ListMapper<TemplateHandle, Template>> {
  public final FRSMappers module;

  public FRSMappers_ProvideTemplateMapperFactory(FRSMappers module) {
    this.module = module;
  }

  @Override
  public ListMapper<TemplateHandle, Template> get() {
    // There is no caching, so repeated get() calls each reach the module.
    return provideTemplateMapper(module);
  }

  public static FRSMappers_ProvideTemplateMapperFactory create(FRSMappers module) {
    return new FRSMappers_ProvideTemplateMapperFactory(module);
  }

  public static ListMapper<TemplateHandle, Template> provideTemplateMapper(FRSMappers instance) {
    return Preconditions.checkNotNull(instance.provideTemplateMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
