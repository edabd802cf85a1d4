/*
 * Provider that builds a new EnlargeRepository on each get call, taking the Context from the
 * wrapped provider; newInstance constructs one directly from a given Context.
 */
package com.norbelia.enlarge.data;

import android.content.Context;

import javax.inject.Provider;

public final class EnlargeRepository_Factory implements Provider {
    private final Provider contextProvider;

    private EnlargeRepository_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public EnlargeRepository get() {
        return newInstance((Context) contextProvider.get());
    }

    public static EnlargeRepository_Factory create(Provider contextProvider) {
        return new EnlargeRepository_Factory(contextProvider);
    }

    public static EnlargeRepository newInstance(Context context) {
        return new EnlargeRepository(context);
    }
}
