/*
 * No-argument callback for the second record action. Each invoke passes the captured record to
 * handler and returns rhb.a; it holds no other state.
 */
package unnamed;

import com.norbelia.enlarge.model.UpscaleHistoryRecord;

final class RecordSecondAction implements k45 {
   final m45 handler;
   final UpscaleHistoryRecord record;

   RecordSecondAction(m45 handler, UpscaleHistoryRecord record) {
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
