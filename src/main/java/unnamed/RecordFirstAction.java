/*
 * Binds one record to a record-taking handler so a no-argument callback can run it. invoke calls
 * handler with record and returns Unit.INSTANCE. HistoryItemContent binds each of a card's four
 * record actions through it.
 */
package unnamed;

import com.norbelia.enlarge.model.UpscaleHistoryRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class RecordFirstAction implements Function0 {
   final Function1 handler;
   final UpscaleHistoryRecord record;

   RecordFirstAction(Function1 handler, UpscaleHistoryRecord record) {
      this.handler = handler;
      this.record = record;
   }

   public final void invokeRecord() {
      this.handler.invoke(this.record);
   }

   @Override
   public Object invoke() {
      this.invokeRecord();
      return Unit.INSTANCE;
   }
}
