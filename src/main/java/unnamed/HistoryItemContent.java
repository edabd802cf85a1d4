/*
 * Draws one record card per list index. renderItem reads the record at that index, derives
 * isActive and isBusy from state.getBusyHistoryId(), keeps one bound action object per handler in the composer,
 * and calls HistoryTabUi.recordCard. invoke unpacks its four untyped arguments and passes them to
 * renderItem.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import com.norbelia.enlarge.model.UpscaleHistoryRecord;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryItemContent implements Function4 {
   final List items;
   final EnlargeUiState state;
   final StudioColors colors;
   final Function1 firstHandler;
   final Function1 secondHandler;
   final Function1 thirdHandler;
   final Function1 fourthHandler;

   public HistoryItemContent(List items, EnlargeUiState state, StudioColors colors, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Function1 fourthHandler) {
      this.items = items;
      this.state = state;
      this.colors = colors;
      this.firstHandler = firstHandler;
      this.secondHandler = secondHandler;
      this.thirdHandler = thirdHandler;
      this.fourthHandler = fourthHandler;
   }

   /**
    * Only itemScope and index get dirty bits. itemScope goes through composer.changed(Object) and
    * index through composer.changed(int), setting 4 or 2 and 32 or 16.
    */
   public final void renderItem(LazyItemScope itemScope, int index, Composer composer, int changed) {
      int dirty;
      if ((changed & 6) == 0) {
         if (composer.changed(itemScope)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         if (composer.changed(index)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      boolean isBusy = false;
      // 147 is bit 0 plus the unchanged bits 2, 16 and 128; the body is skipped when the masked
      // value is 146.
      if (!composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
         }

         UpscaleHistoryRecord record = (UpscaleHistoryRecord) this.items.get(index);
         composer.startReplaceGroup(1527885958);
         // isActive is Intrinsics.areEqual of state.getBusyHistoryId() and this record's id. isBusy is true on every card
         // whenever state.getBusyHistoryId() is non-null, so the other cards turn their actions off too.
         boolean isActive = Intrinsics.areEqual(this.state.getBusyHistoryId(), record.getId());
         if (this.state.getBusyHistoryId() != null) {
            isBusy = true;
         }

         StudioColors cardColors = this.colors;
         // The non-short-circuit | makes both composer checks run on every pass. The four
         // read-or-create blocks must keep this order, so that each composer.rememberedValue() meets the value
         // its own block stored.
         boolean firstChanged = composer.changed(this.firstHandler) | composer.changedInstance(record);
         Object first = composer.rememberedValue();
         if (firstChanged || first == Composer.Companion.getEmpty()) {
            first = new RecordFirstAction(this.firstHandler, record);
            composer.updateRememberedValue(first);
         }

         Function0 onFirst = (Function0) first;
         boolean secondChanged = composer.changed(this.secondHandler) | composer.changedInstance(record);
         Object second = composer.rememberedValue();
         if (secondChanged || second == Composer.Companion.getEmpty()) {
            second = new RecordFirstAction(this.secondHandler, record);
            composer.updateRememberedValue(second);
         }

         Function0 onSecond = (Function0) second;
         boolean thirdChanged = composer.changed(this.thirdHandler) | composer.changedInstance(record);
         Object third = composer.rememberedValue();
         if (thirdChanged || third == Composer.Companion.getEmpty()) {
            third = new RecordFirstAction(this.thirdHandler, record);
            composer.updateRememberedValue(third);
         }

         Function0 onThird = (Function0) third;
         boolean fourthChanged = composer.changed(this.fourthHandler) | composer.changedInstance(record);
         Object fourth = composer.rememberedValue();
         if (fourthChanged || fourth == Composer.Companion.getEmpty()) {
            fourth = new RecordFirstAction(this.fourthHandler, record);
            composer.updateRememberedValue(fourth);
         }

         HistoryTabUi.recordCard(record, isActive, isBusy, cardColors, onFirst, onSecond, onThird, (Function0) fourth, composer, UpscaleHistoryRecord.$stable);
         composer.endReplaceGroup();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

   }

   @Override
   public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
      // The casts assume index and changed are Numbers; Unit.INSTANCE is returned as the result.
      this.renderItem((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
