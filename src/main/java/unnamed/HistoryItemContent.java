/*
 * Draws one record card per list index. renderItem reads the record at that index, derives
 * isActive and isBusy from state.i(), keeps one bound action object per handler in the composer,
 * and calls HistoryTabUi.recordCard. invoke unpacks its four untyped arguments and passes them to
 * renderItem.
 */
package unnamed;

import com.norbelia.enlarge.model.UpscaleHistoryRecord;

import java.util.List;

public final class HistoryItemContent implements d55 {
   final List items;
   final gg4 state;
   final zf4 colors;
   final m45 firstHandler;
   final m45 secondHandler;
   final m45 thirdHandler;
   final m45 fourthHandler;

   public HistoryItemContent(List items, gg4 state, zf4 colors, m45 firstHandler, m45 secondHandler, m45 thirdHandler, m45 fourthHandler) {
      this.items = items;
      this.state = state;
      this.colors = colors;
      this.firstHandler = firstHandler;
      this.secondHandler = secondHandler;
      this.thirdHandler = thirdHandler;
      this.fourthHandler = fourthHandler;
   }

   /**
    * Only itemScope and index get dirty bits. itemScope goes through composer.U and index through
    * composer.h, setting 4 or 2 and 32 or 16.
    */
   public final void renderItem(ag6 itemScope, int index, t73 composer, int changed) {
      int dirty;
      if ((changed & 6) == 0) {
         if (composer.U(itemScope)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         if (composer.h(index)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      boolean isBusy = false;
      // 147 is bit 0 plus the unchanged bits 2, 16 and 128; the body is skipped when the masked
      // value is 146.
      if (!composer.D((dirty & 147) != 146, dirty & 1)) {
         composer.B();
      } else {
         if (w73.j()) {
            w73.m(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
         }

         UpscaleHistoryRecord record = (UpscaleHistoryRecord) this.items.get(index);
         composer.V(1527885958);
         // isActive is q16.c of state.i() and this record's id. isBusy is true on every card
         // whenever state.i() is non-null, so the other cards turn their actions off too.
         boolean isActive = q16.c(this.state.i(), record.getId());
         if (this.state.i() != null) {
            isBusy = true;
         }

         zf4 cardColors = this.colors;
         // The non-short-circuit | makes both composer checks run on every pass. The four
         // read-or-create blocks must keep this order, so that each composer.f() meets the value
         // its own block stored.
         boolean firstChanged = composer.U(this.firstHandler) | composer.k(record);
         Object first = composer.f();
         if (firstChanged || first == t73.a_4.a()) {
            first = new RecordFirstAction(this.firstHandler, record);
            composer.L(first);
         }

         k45 onFirst = (k45) first;
         boolean secondChanged = composer.U(this.secondHandler) | composer.k(record);
         Object second = composer.f();
         if (secondChanged || second == t73.a_4.a()) {
            second = new RecordSecondAction(this.secondHandler, record);
            composer.L(second);
         }

         k45 onSecond = (k45) second;
         boolean thirdChanged = composer.U(this.thirdHandler) | composer.k(record);
         Object third = composer.f();
         if (thirdChanged || third == t73.a_4.a()) {
            third = new RecordThirdAction(this.thirdHandler, record);
            composer.L(third);
         }

         k45 onThird = (k45) third;
         boolean fourthChanged = composer.U(this.fourthHandler) | composer.k(record);
         Object fourth = composer.f();
         if (fourthChanged || fourth == t73.a_4.a()) {
            fourth = new RecordFourthAction(this.fourthHandler, record);
            composer.L(fourth);
         }

         HistoryTabUi.recordCard(record, isActive, isBusy, cardColors, onFirst, onSecond, onThird, (k45) fourth, composer, UpscaleHistoryRecord.$stable);
         composer.K();
         if (w73.j()) {
            w73.l();
         }
      }

   }

   @Override
   public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
      // The casts assume index and changed are Numbers; rhb.a is returned as the result.
      this.renderItem((ag6) itemScope, ((Number) index).intValue(), (t73) composer, ((Number) changed).intValue());
      return rhb.a;
   }
}
