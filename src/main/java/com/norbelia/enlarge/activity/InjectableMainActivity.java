/*
 * Base class of MainActivity that runs dependency injection once, as soon as the activity's
 * context becomes available. The constructor registers a listener that calls inject, and the
 * injected flag turns any later call into a no-op. Because inject casts this to MainActivity, this
 * class only works with that subclass.
 */
package com.norbelia.enlarge.activity;

import android.content.Context;

import com.norbelia.total.activity.base.AGBaseMainActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableMainActivity extends AGBaseMainActivity implements GeneratedComponentManager<Object> {
    private boolean injected = false;

    InjectableMainActivity() {
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableMainActivity.this.inject();
            }
        });
    }

    @Override
    public Object generatedComponent() {
        return (MainActivity_GeneratedInjector) activity -> { };
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MainActivity_GeneratedInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainActivity((MainActivity)UnsafeCasts.unsafeCast(this));
        }
    }
}
