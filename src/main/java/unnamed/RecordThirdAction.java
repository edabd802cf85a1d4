/*
 * Captures a handler and a record so the card's third control can call handler with that record
 * without arguments. The result is always rhb.a.
 */
package unnamed;

import com.norbelia.enlarge.model.UpscaleHistoryRecord;

final class RecordThirdAction implements k45 {
   final m45 handler;
   final UpscaleHistoryRecord record;

   RecordThirdAction(m45 handler, UpscaleHistoryRecord record) {
      this.handler = handler;
      this.record = record;
   }

   public final void invokeRecord() {
      this.handler.invoke(this.record);
   }

   @Override
   public Object invoke() {
      this.invokeRecord();
      return rhb.a;
   }
}
