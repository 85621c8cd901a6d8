/*
 * Supplies a String taken from a Context: get pulls a Context from the wrapped ValueSource and
 * hands it to provideString. That method gets the value from PartialFraction.fromContext and
 * passes it through NullChecks.require.
 */
package store;

import android.content.Context;

import di.scope.NullChecks;
import di.scope.ScopedProvider;
import inject.ValueSource;

public final class ContextStringFactory implements ScopedProvider
{
	private final ValueSource contextProvider;

	public ContextStringFactory(final ValueSource contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public String get() {
		// The source's value is cast to Context, so any other type throws ClassCastException.
		return provideString((Context) contextProvider.get());
	}

	/**
	 * Static factory equivalent to calling the constructor.
	 */
	public static ContextStringFactory create(
		final ValueSource contextProvider)
	{
		return new ContextStringFactory(contextProvider);
	}

	public static String provideString(final Context context) {
		return (String) NullChecks.require(
			PartialFraction.fromContext(context),
			"Cannot return null from a non-@Nullable @Provides method");
	}
}
