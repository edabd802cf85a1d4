/*
 * Binds one record to a record-taking handler so a no-argument callback can run it. invoke calls
 * handler with record and returns rhb.a.
 */
package unnamed;

import com.norbelia.enlarge.model.UpscaleHistoryRecord;

final class RecordFirstAction implements k45 {
   final m45 handler;
   final UpscaleHistoryRecord record;

   RecordFirstAction(m45 handler, UpscaleHistoryRecord record) {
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
