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
   final Function1 onShare;
   final Function1 onRerun;
   final Function1 onSave;
   final Function1 onDelete;

   public HistoryItemContent(List items, EnlargeUiState state, StudioColors colors, Function1 onShare, Function1 onRerun, Function1 onSave, Function1 onDelete) {
      this.items = items;
      this.state = state;
      this.colors = colors;
      this.onShare = onShare;
      this.onRerun = onRerun;
      this.onSave = onSave;
      this.onDelete = onDelete;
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
         boolean shareChanged = composer.changed(this.onShare) | composer.changedInstance(record);
         Object shareAction = composer.rememberedValue();
         if (shareChanged || shareAction == Composer.Companion.getEmpty()) {
            shareAction = new RecordFirstAction(this.onShare, record);
            composer.updateRememberedValue(shareAction);
         }

         Function0 onShareRecord = (Function0) shareAction;
         boolean rerunChanged = composer.changed(this.onRerun) | composer.changedInstance(record);
         Object rerunAction = composer.rememberedValue();
         if (rerunChanged || rerunAction == Composer.Companion.getEmpty()) {
            rerunAction = new RecordFirstAction(this.onRerun, record);
            composer.updateRememberedValue(rerunAction);
         }

         Function0 onRerunRecord = (Function0) rerunAction;
         boolean saveChanged = composer.changed(this.onSave) | composer.changedInstance(record);
         Object saveAction = composer.rememberedValue();
         if (saveChanged || saveAction == Composer.Companion.getEmpty()) {
            saveAction = new RecordFirstAction(this.onSave, record);
            composer.updateRememberedValue(saveAction);
         }

         Function0 onSaveRecord = (Function0) saveAction;
         boolean deleteChanged = composer.changed(this.onDelete) | composer.changedInstance(record);
         Object deleteAction = composer.rememberedValue();
         if (deleteChanged || deleteAction == Composer.Companion.getEmpty()) {
            deleteAction = new RecordFirstAction(this.onDelete, record);
            composer.updateRememberedValue(deleteAction);
         }

         HistoryTabUi.recordCard(record, isActive, isBusy, cardColors, onShareRecord, onRerunRecord, onSaveRecord, (Function0) deleteAction, composer, UpscaleHistoryRecord.$stable);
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
