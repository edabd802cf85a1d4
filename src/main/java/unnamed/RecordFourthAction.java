/*
 * Fourth-action callback: stores handler and record at construction, and each invoke calls
 * handler.invoke(record), then returns rhb.a.
 */
package unnamed;

import com.norbelia.enlarge.model.UpscaleHistoryRecord;

final class RecordFourthAction implements k45 {
   final m45 handler;
   final UpscaleHistoryRecord record;

   RecordFourthAction(m45 handler, UpscaleHistoryRecord record) {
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
