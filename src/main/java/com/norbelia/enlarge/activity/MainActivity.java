package com.norbelia.enlarge.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.norbelia.total.AnGuo;
import com.norbelia.total.activity.base.AGBaseMainActivity;
import com.norbelia.total.ui.compose.components.AGThemeComponentsKt;

import androidx.appcompat.app.ActionBar;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import unnamed.EnlargeMainRootKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class MainActivity extends InjectableMainActivity {

    public static final int $stable = AGBaseMainActivity.$stable;

    /**
     * Holds the pending shared image Uri, null when none is waiting; only this activity writes it.
     */
    private final MutableStateFlow sharedImageUri = StateFlowKt.MutableStateFlow(null);
    /**
     * Read-only view handed to the UI, so composables can observe the value but not set it.
     */
    private final StateFlow sharedImageUriState = FlowKt.asStateFlow(sharedImageUri);

    public static Unit createContent(MainActivity activity, Composer composer, int changed) {
            // The body runs unless Compose reports that the inputs are unchanged, in which case
            // the whole group is skipped.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1957886504, changed, -1, "com.norbelia.enlarge.activity.MainActivity.onCreate.<anonymous> (MainActivity.kt:77)");
                }
                // The theme composable wraps rootContent, which builds the actual screen inside
                // it.
                AGThemeComponentsKt.AGThemeCompose(null, false, false, (Function2) ComposableLambdaKt.rememberComposableLambda(1713697337, true, (Function2) (innerComposer, innerChanged) -> rootContent(activity, (Composer) innerComposer, (Integer) innerChanged), composer, 54), composer, 3456, 3);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
        return Unit.INSTANCE;
    }

    private static Unit rootContent(MainActivity activity, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1713697337, changed, -1, "com.norbelia.enlarge.activity.MainActivity.onCreate.<anonymous>.<anonymous> (MainActivity.kt:78)");
            }
            StateFlow sharedImageUri = activity.sharedImageUriState;
            // The callback is rebuilt only when the activity instance differs from the remembered
            // one or nothing is remembered yet, so recompositions reuse the same lambda.
            boolean invalid = composer.changedInstance(activity);
            Object onConsumed = composer.rememberedValue();
            // Remembered callback that clears the shared image once it is consumed
            if (invalid || onConsumed == Composer.Companion.getEmpty()) {
                onConsumed = (Function0) () -> clearSharedImage(activity);
                composer.updateRememberedValue(onConsumed);
            }
            EnlargeMainRootKt.showEnlargeRoot(sharedImageUri, (Function0) onConsumed, null, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static Unit clearSharedImage(MainActivity activity) {
        // Clearing is needed because a StateFlow ignores a value equal to its current one; without
        // it, sharing the same Uri again would never reach the UI.
        activity.sharedImageUri.setValue(null);
        return Unit.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar can return null, hence the check before hiding.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Called before setContent so that an image in the launch intent is already in the flow at
        // the first composition.
        handleIntent(getIntent());

        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1957886504, true, (Function2) (composer, changed) -> createContent(this, (Composer) composer, (Integer) changed)));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the launch
        // one.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Shared content is ignored entirely until the privacy policy has been accepted.
        if (!AnGuo.INSTANCE.isAgreePrivacyPolicy()) {
            return;
        }
        String action = intent != null ? intent.getAction() : null;
        if (!Intrinsics.areEqual(action, Intent.ACTION_SEND)) {
            return;
        }
        String type = intent.getType();
        if (type == null || !StringsKt.startsWith(type, "image/", false)) {
            return;
        }

        Uri streamUri;
        // From API 33 the typed getParcelableExtra overload is used; older releases use the
        // untyped call with a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            streamUri = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        } else {
            streamUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }

        // A missing stream leaves any Uri that is still pending unchanged.
        if (streamUri != null) {
            sharedImageUri.setValue(streamUri);
        }
    }
}
