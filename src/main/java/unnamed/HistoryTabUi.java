/*
 * Builds the history tab as a keyed scrolling list. historyTab keeps a list-content lambda cached
 * in the composer and hands it to ld6.c, and that lambda runs buildHistoryList. buildHistoryList
 * adds an invite banner only when state.x() is false, always adds a header with the record count,
 * then adds either one empty-state card or one card per record in state.m(). Each card shows a
 * thumbnail from the output file, the name, the size change and three tags, then either a progress
 * row or four action controls. Lambdas reach the private bodies through public forwarders, and
 * each body calls composer.B instead of drawing when its changed bits say nothing it reads has
 * changed.
 */
package unnamed;

import com.norbelia.enlarge.model.EnlargeModelsKt;
import com.norbelia.enlarge.model.UpscaleHistoryRecord;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static members. HistoryItemContent reaches it through recordCard, and lambdas built
 * here re-enter the private bodies through the public forwarding methods.
 */
public abstract class HistoryTabUi {
   /**
    * Item body for the header row. It passes the count text from cx8.u0, formatted with the number
    * of records, to fg4.g together with a nested lambda that draws the hint row.
    */
   private static final rhb historyHeader(gg4 state, zf4 colors, k45 onHeaderAction, ag6 itemScope, t73 composer, int changed) {
      // getClass() serves only to throw NullPointerException on a null itemScope before anything
      // is drawn; the other item bodies use the same idiom.
      itemScope.getClass();
      // The body runs unless changed masked with 17 equals 16. For example changed = 16 skips,
      // while changed = 0 or 17 runs.
      if (composer.D((changed & 17) != 16, changed & 1)) {
         if (w73.j()) {
            w73.m(-771613171, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryTabScreen.<anonymous>.<anonymous>.<anonymous> (HistoryTabScreen.kt:131)");
         }

         // The count is read on every run, so three records give the argument array [3]. The key
         // -36971722 given to jo2.d is the same number historyRecordsHint passes to w73.m.
         fg4.g(tda.b(cx8.u0, new Object[]{state.m().size()}, composer, 0), colors, jo2.d(-36971722, true, (a55) (innerComposer, innerChanged) -> historyRecordsHintEntry(state, onHeaderAction, colors, (t73) innerComposer, (Integer) innerChanged), composer, 54), composer, 384, 0);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   /**
    * Nested hint for the header. It draws a clickable icon-and-text row only when state.m() is
    * non-empty, so an empty history shows the count text alone.
    */
   private static final rhb historyRecordsHint(gg4 state, k45 onHeaderAction, zf4 colors, t73 composer, int changed) {
      if (composer.D((changed & 3) != 2, changed & 1)) {
         if (w73.j()) {
            w73.m(-36971722, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HistoryTabScreen.kt:135)");
         }

         if (!state.m().isEmpty()) {
            // Each branch opens its own group with a distinct key and closes it with composer.K,
            // so the V and K calls stay balanced whichever branch runs.
            composer.V(-1912848239);
            ab7.a base = ab7.a_4;
            // The row calls onHeaderAction when clicked and gets p54 padding of 4 and 2. The mask
            // 15 handed to if2.l marks its leading arguments, this false among them, as defaults,
            // so that false is not applied.
            ab7 rowModifier = y38.n(if2.l(base, false, null, null, null, onHeaderAction, 15, null), p54.i(4.0F), p54.i(2.0F));
            rv0.c centerVertically = rv0.a_4.i();
            h27 measurePolicy = ca9.b(sh1.a.g(), centerVertically, composer, 48);
            int hashCode = Long.hashCode(s53.b(composer, 0));
            y83 localMap = composer.H();
            ab7 materialized = s73.f(composer, rowModifier);
            f73.a node = f73.u;
            k45 constructor = node.k();
            if (composer.v() == null) {
               s53.d();
            }

            // composer.s() opens a node that composer.S() closes after the row's children. In
            // between, composer.n() chooses between composer.l with node.k(), which builds the
            // node, and composer.J(). Every row, column and box below repeats this open, build,
            // update and close sequence.
            composer.s();
            if (composer.n()) {
               composer.l(constructor);
            } else {
               composer.J();
            }

            // The five tib calls write measurePolicy, localMap, hashCode, node.j() and the
            // materialized modifier into the node, in this fixed order, before any child is
            // emitted.
            t73 updater = tib.b(composer);
            tib.e(updater, measurePolicy, node.m());
            tib.e(updater, localMap, node.o());
            tib.e(updater, hashCode, node.l());
            tib.d(updater, node.j());
            tib.e(updater, materialized, node.n());
            ga9 rowScope = ga9.a;
            no5 icon = jz3.a(xm5.a.a);
            long tint = colors.n();
            // The icon at 16 and the size-12 text both use colors.n(), with a spacer of 3 from
            // t7a.a between them.
            tm5.d(icon, null, s0a.p(base, p54.i(16.0F)), tint, composer, 432, 0);
            t7a.a(s0a.u(base, p54.i(3.0F)), composer, 6);
            j0b.h(tda.a(cx8.B, composer, 0), null, colors.n(), null, a3b.f(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
            // S closes the row node opened by s, and K closes the group opened by V(-1912848239);
            // both must stay paired with their openers.
            composer.S();
            composer.K();
         } else {
            composer.V(-1911868980);
            composer.K();
         }

         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   /**
    * Item body shown in place of record cards when state.m() is empty. It is a full-width
    * container with corner 16, fill colors.d() and a 1-wide border in colors.c(), and
    * emptyHistoryContent draws its content.
    */
   private static final rhb emptyHistory(zf4 colors, k45 onEmptyAction, ag6 itemScope, t73 composer, int changed) {
      itemScope.getClass();
      if (composer.D((changed & 17) != 16, changed & 1)) {
         if (w73.j()) {
            w73.m(-1408673925, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryTabScreen.<anonymous>.<anonymous>.<anonymous> (HistoryTabScreen.kt:162)");
         }

         jja.b(s0a.h(ab7.a_4, 0.0F, 1, null), r99.c(p54.i(16.0F)), colors.d(), 0L, 0.0F, 0.0F, az1.a(p54.i(1.0F), colors.c()), jo2.d(-1550860928, true, (a55) (innerComposer, innerChanged) -> emptyHistoryContentEntry(colors, onEmptyAction, (t73) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582918, 56);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   private static final rhb emptyHistoryContent(zf4 colors, k45 onEmptyAction, t73 composer, int changed) {
      if (composer.D((changed & 3) != 2, changed & 1)) {
         if (w73.j()) {
            w73.m(-1550860928, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HistoryTabScreen.kt:168)");
         }

         ab7.a base = ab7.a_4;
         // The column fills the width, is padded by y38.n with 20 and 32, centres its children
         // horizontally and spaces them 10 apart.
         ab7 columnModifier = y38.n(s0a.h(base, 0.0F, 1, null), p54.i(20.0F), p54.i(32.0F));
         rv0.b centerHorizontally = rv0.a_4.g();
         h27 measurePolicy = sk2.a(sh1.a.o(p54.i(10.0F)), centerHorizontally, composer, 54);
         int hashCode = Long.hashCode(s53.b(composer, 0));
         y83 localMap = composer.H();
         ab7 materialized = s73.f(composer, columnModifier);
         f73.a node = f73.u;
         k45 constructor = node.k();
         if (composer.v() == null) {
            s53.d();
         }

         composer.s();
         if (composer.n()) {
            composer.l(constructor);
         } else {
            composer.J();
         }

         t73 updater = tib.b(composer);
         tib.e(updater, measurePolicy, node.m());
         tib.e(updater, localMap, node.o());
         tib.e(updater, hashCode, node.l());
         tib.d(updater, node.j());
         tib.e(updater, materialized, node.n());
         wk2 columnScope = wk2.a;
         // Icon badge: a shape with corner 14 filled with colors.b(), drawn by placeholderIcon
         // through the lambda keyed -1058981871.
         jja.b(null, r99.c(p54.i(14.0F)), colors.b(), 0L, 0.0F, 0.0F, null, jo2.d(-1058981871, true, (a55) (innerComposer, innerChanged) -> placeholderIconEntry(colors, (t73) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582912, 121);
         // Title text cx8.w0 at size 15 in colors.o(), followed by the size-12 description cx8.v0
         // in colors.p() with apa.h alignment.
         j0b.h(tda.a(cx8.w0, composer, 0), null, colors.o(), null, a3b.f(15), null, wy4.b.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
         j0b.h(tda.a(cx8.v0, composer, 0), null, colors.p(), null, a3b.f(12), null, null, null, 0L, null, apa.h(apa.b.a()), 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 261098);
         // This spacer is one more child of the column, so the spacing of 10 applies on both of
         // its sides. The gap before the action control is therefore at least 20, against 10
         // between the texts.
         t7a.a(s0a.i(base, p54.i(4.0F)), composer, 6);
         // v32.e gets onEmptyAction as its first argument, a corner of 12 and colours from
         // colors.a() and colors.f(). It is the only element in this card given a callback.
         v32.e(onEmptyAction, null, false, r99.c(p54.i(12.0F)), i32.a.b(colors.a(), colors.f(), 0L, 0L, composer, 24576, 12), null, null, null, null, y03.a_4.b(), composer, 805306368, 486);
         // Closes the column node opened by composer.s() above; without it the following nodes
         // would nest inside the column.
         composer.S();
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   /**
    * Icon for the empty-state badge: padded by 14, given 28 through s0a.p, and tinted colors.a().
    */
   private static final rhb placeholderIcon(zf4 colors, t73 composer, int changed) {
      if (composer.D((changed & 3) != 2, changed & 1)) {
         if (w73.j()) {
            w73.m(-1058981871, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HistoryTabScreen.kt:179)");
         }

         no5 icon = tn5.a(xm5.a.a);
         long tint = colors.a();
         tm5.d(icon, null, s0a.p(y38.m(ab7.a_4, p54.i(14.0F)), p54.i(28.0F)), tint, composer, 432, 0);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   /**
    * Key for each record item in the list, taken from the record id; getClass() throws
    * NullPointerException for a null record. Ids must differ from each other and from the fixed
    * string keys used in buildHistoryList, because the list identifies items by these keys.
    */
   private static final Object recordKey(UpscaleHistoryRecord record) {
      record.getClass();
      return record.getId();
   }

   /**
    * Small tag chip holding one line of text. It is restartable: it opens group 421281712 with
    * composer.q, computes dirty bits for text and colors, and at the end registers a lambda that
    * re-enters through metaTagEntry.
    */
   private static final void metaTag(String text, zf4 colors, t73 composer, int changed) {
      int dirty = changed;
      composer = composer.q(421281712);
      // Each argument has its own bits. When the caller left the text slot (mask 6) at 0,
      // composer.U compares text and records 4 for changed or 2 for unchanged; otherwise the
      // caller's bits are taken as they are. colors uses the next slot, mask 48, with 32 or 16.
      if ((changed & 6) == 0) {
         if (composer.U(text)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      }

      if ((changed & 48) == 0) {
         if (composer.U(colors)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      // The mask 19 covers bit 0 plus the unchanged bits 2 and 16. With changed = 0 and both
      // arguments unchanged, dirty = 2 | 16 = 18 and the body is skipped. A changed text gives 4 |
      // 16 = 20, which runs, and so does any odd value from a forced re-run.
      if (composer.D((dirty & 19) != 18, dirty & 1)) {
         if (w73.j()) {
            w73.m(421281712, dirty, -1, "com.norbelia.enlarge.ui.screens.MetaTag (HistoryTabScreen.kt:405)");
         }

         r99 shape = r99.c(p54.i(6.0F));
         // Shape with corner 6 filled with colors.e(). metaTagContent draws the text itself
         // through the lambda keyed 1743495947.
         jja.b(null, shape, colors.e(), 0L, 0.0F, 0.0F, null, jo2.d(1743495947, true, (a55) (innerComposer, innerChanged) -> metaTagContent(colors, text, (t73) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582912, 121);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      // When composer.y() returns null, no re-run is registered. Otherwise the lambda keeps the
      // caller's original changed value rather than dirty, and metaTagEntry adds bit 0 before
      // calling o09.a.
      hj9 scope = composer.y();
      if (scope != null) {
         scope.a((innerComposer, innerChanged) -> metaTagEntry(text, colors, changed, (t73) innerComposer, (Integer) innerChanged));
      }
   }

   /**
    * Public entry used by HistoryItemContent; it forwards every argument unchanged to the private
    * historyRecordCard.
    */
   public static final void recordCard(UpscaleHistoryRecord record, boolean isActive, boolean isBusy, zf4 colors, k45 onFirstAction, k45 onSecondAction, k45 onThirdAction, k45 onFourthAction, t73 composer, int changed) {
      historyRecordCard(record, isActive, isBusy, colors, onFirstAction, onSecondAction, onThirdAction, onFourthAction, composer, changed);
   }

   /**
    * Re-entry point for the restart lambda. forced is ignored and bit 0 is ORed into changed, so
    * the skip test in metaTag cannot match on the re-run. rhb.a is returned to fit the lambda
    * type.
    */
   public static rhb metaTagEntry(String text, zf4 colors, int changed, t73 composer, int forced) {
      metaTag(text, colors, composer, o09.a(changed | 1));
      return rhb.a;
   }

   /**
    * Forwarders like this one let the lambdas built in this class call the private bodies; they
    * pass their arguments through unchanged.
    */
   public static rhb recordCardIcon(zf4 colors, t73 composer, int changed) {
      return recordCardIconContent(colors, composer, changed);
   }

   public static rhb buildHistoryListItem(gg4 state, k45 onInviteClick, zf4 colors, k45 onHeaderAction, k45 onEmptyAction, m45 onFirstAction, m45 onSecondAction, m45 onThirdAction, m45 onFourthAction, dk6 listScope) {
      return buildHistoryList(state, onInviteClick, colors, onHeaderAction, onEmptyAction, onFirstAction, onSecondAction, onThirdAction, onFourthAction, listScope);
   }

   public static rhb emptyHistoryContentEntry(zf4 colors, k45 onEmptyAction, t73 composer, int changed) {
      return emptyHistoryContent(colors, onEmptyAction, composer, changed);
   }

   public static rhb inviteBannerHeader(k45 onInviteClick, zf4 colors, ag6 itemScope, t73 composer, int changed) {
      return inviteBanner(onInviteClick, colors, itemScope, composer, changed);
   }

   /**
    * Restart re-entry for historyRecordCard. Like metaTagEntry, it drops forced and ORs bit 0 into
    * the original changed bits.
    */
   public static rhb historyRecordCardEntry(UpscaleHistoryRecord record, boolean isActive, boolean isBusy, zf4 colors, k45 onFirstAction, k45 onSecondAction, k45 onThirdAction, k45 onFourthAction, int changed, t73 composer, int forced) {
      historyRecordCard(record, isActive, isBusy, colors, onFirstAction, onSecondAction, onThirdAction, onFourthAction, composer, o09.a(changed | 1));
      return rhb.a;
   }

   public static rhb historyRecordsHintEntry(gg4 state, k45 onHeaderAction, zf4 colors, t73 composer, int changed) {
      return historyRecordsHint(state, onHeaderAction, colors, composer, changed);
   }

   public static rhb historyHeaderEntry(gg4 state, zf4 colors, k45 onHeaderAction, ag6 itemScope, t73 composer, int changed) {
      return historyHeader(state, colors, onHeaderAction, itemScope, composer, changed);
   }

   /**
    * Inside of an action pill: a row padded by 5 and 7 holding the icon at 13, a spacer of 3 and
    * the label at size 11. The icon and the label both use contentColor, so they always share one
    * colour.
    */
   public static rhb actionPillContent(no5 icon, long contentColor, String label, t73 composer, int changed) {
      if (composer.D((changed & 3) != 2, changed & 1)) {
         if (w73.j()) {
            w73.m(-746574936, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryActionPill.<anonymous> (HistoryTabScreen.kt:437)");
         }

         ab7.a base = ab7.a_4;
         ab7 rowModifier = y38.n(base, p54.i(5.0F), p54.i(7.0F));
         h27 measurePolicy = ca9.b(sh1.a.c(), rv0.a_4.i(), composer, 54);
         int hashCode = Long.hashCode(s53.b(composer, 0));
         y83 localMap = composer.H();
         ab7 materialized = s73.f(composer, rowModifier);
         f73.a node = f73.u;
         k45 constructor = node.k();
         if (composer.v() == null) {
            s53.d();
         }

         composer.s();
         if (composer.n()) {
            composer.l(constructor);
         } else {
            composer.J();
         }

         t73 updater = tib.b(composer);
         tib.e(updater, measurePolicy, node.m());
         tib.e(updater, localMap, node.o());
         tib.e(updater, hashCode, node.l());
         tib.d(updater, node.j());
         tib.e(updater, materialized, node.n());
         ga9 rowScope = ga9.a;
         tm5.d(icon, null, s0a.p(base, p54.i(13.0F)), contentColor, composer, 432, 0);
         t7a.a(s0a.u(base, p54.i(3.0F)), composer, 6);
         j0b.h(label, null, contentColor, null, a3b.f(11), null, wy4.b.f(), null, 0L, null, null, 0L, o1b.a.b(), false, 1, 0, null, null, composer, 1597440, 24960, 241578);
         composer.S();
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   /**
    * Restart re-entry for actionPill. defaults is passed on as received, so a pill first called
    * with the modifier omitted falls back to ab7.a_4 again on every re-run.
    */
   public static rhb actionPillEntry(String label, no5 icon, long background, long contentColor, long borderColor, boolean enabled, k45 onClick, ab7 modifier, int changed, int defaults, t73 composer, int forced) {
      actionPill(label, icon, background, contentColor, borderColor, enabled, onClick, modifier, composer, o09.a(changed | 1), defaults);
      return rhb.a;
   }

   public static rhb inviteBannerContentEntry(zf4 colors, t73 composer, int changed) {
      return inviteBannerContent(colors, composer, changed);
   }

   public static rhb emptyHistoryEntry(zf4 colors, k45 onEmptyAction, ag6 itemScope, t73 composer, int changed) {
      return emptyHistory(colors, onEmptyAction, itemScope, composer, changed);
   }

   /**
    * Restart re-entry for historyTab; it adds bit 0 to the original changed bits and ignores
    * forced.
    */
   public static rhb historyTabEntry(gg4 state, zf4 colors, k45 onInviteClick, k45 onEmptyAction, m45 onFirstAction, m45 onSecondAction, m45 onThirdAction, m45 onFourthAction, k45 onHeaderAction, int changed, t73 composer, int forced) {
      historyTab(state, colors, onInviteClick, onEmptyAction, onFirstAction, onSecondAction, onThirdAction, onFourthAction, onHeaderAction, composer, o09.a(changed | 1));
      return rhb.a;
   }

   /**
    * Card body. An outer column, padded 12 with 10 between children, holds a top row and then,
    * depending on isActive, either a progress row or the actions row. The top row holds the
    * thumbnail box, a spacer of 12 and an info column with the name, the size change and a tags
    * row. Every composer.s() below has a matching composer.S(), and that nesting must stay
    * balanced.
    */
   public static rhb recordCardContent(boolean isActive, zf4 colors, UpscaleHistoryRecord record, boolean isBusy, k45 onFirstAction, k45 onSecondAction, k45 onThirdAction, k45 onFourthAction, t73 composer, int changed) {
      if (composer.D((changed & 3) != 2, changed & 1)) {
         if (w73.j()) {
            w73.m(442859038, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryRecordCard.<anonymous> (HistoryTabScreen.kt:258)");
         }

         ab7.a base = ab7.a_4;
         ab7 cardModifier = y38.m(base, p54.i(12.0F));
         sh1 arrangement = sh1.a;
         sh1.f spacing = arrangement.o(p54.i(10.0F));
         rv0.a alignment = rv0.a_4;
         h27 columnPolicy = sk2.a(spacing, alignment.k(), composer, 6);
         int columnHash = Long.hashCode(s53.b(composer, 0));
         y83 columnLocals = composer.H();
         ab7 columnMaterialized = s73.f(composer, cardModifier);
         f73.a node = f73.u;
         k45 columnConstructor = node.k();
         if (composer.v() == null) {
            s53.d();
         }

         composer.s();
         if (composer.n()) {
            composer.l(columnConstructor);
         } else {
            composer.J();
         }

         t73 columnUpdater = tib.b(composer);
         tib.e(columnUpdater, columnPolicy, node.m());
         tib.e(columnUpdater, columnLocals, node.o());
         tib.e(columnUpdater, columnHash, node.l());
         tib.d(columnUpdater, node.j());
         tib.e(columnUpdater, columnMaterialized, node.n());
         wk2 columnScope = wk2.a;
         // The top row fills the width and centres its children vertically.
         ab7 rowFill = s0a.h(base, 0.0F, 1, null);
         rv0.c centerVertically = alignment.i();
         h27 rowPolicy = ca9.b(arrangement.g(), centerVertically, composer, 48);
         int rowHash = Long.hashCode(s53.b(composer, 0));
         y83 rowLocals = composer.H();
         ab7 rowMaterialized = s73.f(composer, rowFill);
         k45 rowConstructor = node.k();
         if (composer.v() == null) {
            s53.d();
         }

         composer.s();
         if (composer.n()) {
            composer.l(rowConstructor);
         } else {
            composer.J();
         }

         t73 rowUpdater = tib.b(composer);
         tib.e(rowUpdater, rowPolicy, node.m());
         tib.e(rowUpdater, rowLocals, node.o());
         tib.e(rowUpdater, rowHash, node.l());
         tib.d(rowUpdater, node.j());
         tib.e(rowUpdater, rowMaterialized, node.n());
         ga9 rowScope = ga9.a;
         // Thumbnail box: s0a.p with 64, clipped by sf2.a to a corner-12 shape, then kp1.d paints
         // colors.k() behind the image or icon.
         ab7 thumbModifier = kp1.d(sf2.a(s0a.p(base, p54.i(64.0F)), r99.c(p54.i(12.0F))), colors.k(), null, 2, null);
         h27 boxPolicy = yz1.h(alignment.e(), false);
         int boxHash = Long.hashCode(s53.b(composer, 0));
         y83 boxLocals = composer.H();
         ab7 boxMaterialized = s73.f(composer, thumbModifier);
         k45 boxConstructor = node.k();
         if (composer.v() == null) {
            s53.d();
         }

         composer.s();
         if (composer.n()) {
            composer.l(boxConstructor);
         } else {
            composer.J();
         }

         t73 boxUpdater = tib.b(composer);
         tib.e(boxUpdater, boxPolicy, node.m());
         tib.e(boxUpdater, boxLocals, node.o());
         tib.e(boxUpdater, boxHash, node.l());
         tib.d(boxUpdater, node.j());
         tib.e(boxUpdater, boxMaterialized, node.n());
         e02 boxScope = e02.a;
         // The file is checked each time this body runs. When the output path names an existing
         // file, h0a.a draws that file across the box with ue3.a_4.a() scaling; a missing file
         // falls back to an icon tinted colors.n().
         File file = new File(record.getOutputPath());
         if (file.exists()) {
            composer.V(-1809528702);
            ue3 contentScale = ue3.a_4.a();
            h0a.a(file, null, s0a.f(base, 0.0F, 1, null), null, null, null, contentScale, 0.0F, null, 0, false, null, composer, 1573296, 0, 4024);
            composer.K();
         } else {
            composer.V(-1809245269);
            tm5.d(tn5.a(xm5.a.a), null, null, colors.n(), composer, 48, 4);
            composer.K();
         }

         // Closes the thumbnail box so the spacer and the info column become siblings of it in the
         // top row.
         composer.S();
         t7a.a(s0a.u(base, p54.i(12.0F)), composer, 6);
         ab7 infoModifier = fa9.b(rowScope, base, 1.0F, false, 2, null);
         h27 infoPolicy = sk2.a(arrangement.o(p54.i(4.0F)), alignment.k(), composer, 6);
         int infoHash = Long.hashCode(s53.b(composer, 0));
         y83 infoLocals = composer.H();
         ab7 infoMaterialized = s73.f(composer, infoModifier);
         k45 infoConstructor = node.k();
         if (composer.v() == null) {
            s53.d();
         }

         composer.s();
         if (composer.n()) {
            composer.l(infoConstructor);
         } else {
            composer.J();
         }

         t73 infoUpdater = tib.b(composer);
         tib.e(infoUpdater, infoPolicy, node.m());
         tib.e(infoUpdater, infoLocals, node.o());
         tib.e(infoUpdater, infoHash, node.l());
         tib.d(infoUpdater, node.j());
         tib.e(infoUpdater, infoMaterialized, node.n());
         String displayName = record.getDisplayName();
         long titleColor = colors.o();
         long titleSize = a3b.f(14);
         wy4.a weights = wy4.b;
         j0b.h(displayName, null, titleColor, null, titleSize, null, weights.a(), null, 0L, null, null, 0L, o1b.a.b(), false, 1, 0, null, null, composer, 1597440, 24960, 241578);
         // The size change is built from the record's four dimensions. For example, a 512×384
         // source with a 2048×1536 output reads 512×384 → 2048×1536.
         j0b.h(record.getOrigWidth() + "×" + record.getOrigHeight() + " → " + record.getOutWidth() + "×" + record.getOutHeight(), null, colors.a(), null, a3b.f(12), null, weights.f(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
         h27 tagsPolicy = ca9.b(arrangement.o(p54.i(6.0F)), alignment.i(), composer, 54);
         int tagsHash = Long.hashCode(s53.b(composer, 0));
         y83 tagsLocals = composer.H();
         ab7 tagsMaterialized = s73.f(composer, base);
         k45 tagsConstructor = node.k();
         if (composer.v() == null) {
            s53.d();
         }

         composer.s();
         if (composer.n()) {
            composer.l(tagsConstructor);
         } else {
            composer.J();
         }

         t73 tagsUpdater = tib.b(composer);
         tib.e(tagsUpdater, tagsPolicy, node.m());
         tib.e(tagsUpdater, tagsLocals, node.o());
         tib.e(tagsUpdater, tagsHash, node.l());
         tib.d(tagsUpdater, node.j());
         tib.e(tagsUpdater, tagsMaterialized, node.n());
         // Three tags sit in a row spaced 6 apart: the record's scale label as given, the mode's
         // title resolved from its resource id through tda.a, and the format joined with the size.
         metaTag(record.getScaleLabel(), colors, composer, 0);
         metaTag(tda.a(record.getMode().getTitleRes(), composer, 0), colors, composer, 0);
         // Uppercasing with Locale.ROOT keeps the tag the same under every device locale, so png
         // becomes PNG. The third tag then reads PNG · followed by formatBytes of getOutBytes().
         String extension = record.getFormat().getExtension().toUpperCase(Locale.ROOT);
         extension.getClass();
         String size = EnlargeModelsKt.formatBytes(record.getOutBytes());
         metaTag(extension + " · " + size, colors, composer, 0);
         // These three close, in order, the tags row, the info column and the top row. Dropping
         // one would nest the progress row or the actions row inside the wrong node.
         composer.S();
         composer.S();
         composer.S();
         // An active record gets a progress row and no actions, so its handlers cannot be
         // triggered from this card. Each branch uses its own group key and closes its group with
         // composer.K.
         if (isActive) {
            composer.V(-1577805211);
            ab7 progressRow = s0a.h(base, 0.0F, 1, null);
            // Progress row arranged with arrangement.c(): an indicator at 16 with stroke 2 in
            // colors.a(), a spacer of 8, and the size-12 text cx8.H in colors.p().
            h27 progressPolicy = ca9.b(arrangement.c(), alignment.i(), composer, 54);
            int progressHash = Long.hashCode(s53.b(composer, 0));
            y83 progressLocals = composer.H();
            ab7 progressMaterialized = s73.f(composer, progressRow);
            k45 progressConstructor = node.k();
            if (composer.v() == null) {
               s53.d();
            }

            composer.s();
            if (composer.n()) {
               composer.l(progressConstructor);
            } else {
               composer.J();
            }

            t73 progressUpdater = tib.b(composer);
            tib.e(progressUpdater, progressPolicy, node.m());
            tib.e(progressUpdater, progressLocals, node.o());
            tib.e(progressUpdater, progressHash, node.l());
            tib.d(progressUpdater, node.j());
            tib.e(progressUpdater, progressMaterialized, node.n());
            ab7 indicatorModifier = s0a.p(base, p54.i(16.0F));
            float strokeWidth = p54.i(2.0F);
            er8.j(indicatorModifier, colors.a(), strokeWidth, 0L, 0, 0.0F, composer, 390, 56);
            t7a.a(s0a.u(base, p54.i(8.0F)), composer, 6);
            j0b.h(tda.a(cx8.H, composer, 0), null, colors.p(), null, a3b.f(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
            composer.S();
            composer.K();
         } else {
            // Actions row: three pills spaced 6 apart, each given fa9.b with the factor 1.0, 1.05
            // or 0.95, followed by an icon surface for the fourth handler.
            composer.V(-1576990190);
            ab7 actionsRow = s0a.h(base, 0.0F, 1, null);
            h27 actionsPolicy = ca9.b(arrangement.o(p54.i(6.0F)), alignment.l(), composer, 6);
            int actionsHash = Long.hashCode(s53.b(composer, 0));
            y83 actionsLocals = composer.H();
            ab7 actionsMaterialized = s73.f(composer, actionsRow);
            k45 actionsConstructor = node.k();
            if (composer.v() == null) {
               s53.d();
            }

            composer.s();
            if (composer.n()) {
               composer.l(actionsConstructor);
            } else {
               composer.J();
            }

            t73 actionsUpdater = tib.b(composer);
            tib.e(actionsUpdater, actionsPolicy, node.m());
            tib.e(actionsUpdater, actionsLocals, node.o());
            tib.e(actionsUpdater, actionsHash, node.l());
            tib.d(actionsUpdater, node.j());
            tib.e(actionsUpdater, actionsMaterialized, node.n());
            String firstLabel = tda.a(cx8.J, composer, 0);
            xm5.a icons = xm5.a.a;
            no5 firstIcon = g54.a(icons);
            long firstBackground = colors.e();
            long firstContent = colors.o();
            long firstBorder = colors.c();
            ab7 firstModifier = fa9.b(rowScope, base, 1.0F, false, 2, null);
            // One flag, the negation of isBusy, gates all three pills and the fourth surface, so
            // while isBusy is true none of this card's actions respond.
            boolean enabled = !isBusy;
            actionPill(firstLabel, firstIcon, firstBackground, firstContent, firstBorder, enabled, onFirstAction, firstModifier, composer, 0, 0);
            // The second and third pills take their borders from colors.h() and colors.a() passed
            // through wh2.p with 0.45 and 0.35.
            actionPill(tda.a(cx8.K, composer, 0), sg5.a(icons), colors.i(), colors.j(), wh2.p(colors.h(), 0.45F, 0.0F, 0.0F, 0.0F, 14, null), enabled, onSecondAction, fa9.b(rowScope, base, 1.05F, false, 2, null), composer, 0, 0);
            actionPill(tda.a(cx8.O, composer, 0), nx9.a(icons), colors.b(), colors.a(), wh2.p(colors.a(), 0.35F, 0.0F, 0.0F, 0.0F, 14, null), enabled, onThirdAction, fa9.b(rowScope, base, 0.95F, false, 2, null), composer, 0, 0);
            // The fourth surface is clickable through if2.l with enabled and onFourthAction. It
            // has corner 10 and a 1-wide colors.c() border, and shows recordCardIcon.
            jja.b(if2.l(base, enabled, null, null, null, onFourthAction, 14, null), r99.c(p54.i(10.0F)), colors.e(), 0L, 0.0F, 0.0F, az1.a(p54.i(1.0F), colors.c()), jo2.d(-1420662875, true, (a55) (innerComposer, innerChanged) -> recordCardIcon(colors, (t73) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582912, 56);
            composer.S();
            composer.K();
         }

         // Closes the outer column opened at the start of this body; the earlier S calls have
         // already closed every inner node.
         composer.S();
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   public static rhb placeholderIconEntry(zf4 colors, t73 composer, int changed) {
      return placeholderIcon(colors, composer, changed);
   }

   public static Object recordKeyAlias(UpscaleHistoryRecord record) {
      return recordKey(record);
   }

   public static rhb iconContentEntry(zf4 colors, t73 composer, int changed) {
      return iconContent(colors, composer, changed);
   }

   /**
    * Tag text at size 10 with wy4.b.d() in colors.p(), padded by 6 and 2 inside the chip.
    */
   public static rhb metaTagContent(zf4 colors, String text, t73 composer, int changed) {
      if (composer.D((changed & 3) != 2, changed & 1)) {
         if (w73.j()) {
            w73.m(1743495947, changed, -1, "com.norbelia.enlarge.ui.screens.MetaTag.<anonymous> (HistoryTabScreen.kt:410)");
         }

         long textColor = colors.p();
         long fontSize = a3b.f(10);
         wy4 fontWeight = wy4.b.d();
         j0b.h(text, y38.n(ab7.a_4, p54.i(6.0F), p54.i(2.0F)), textColor, null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597488, 0, 262056);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   /**
    * Restartable pill with eight argument slots; the trailing defaults mask tells whether modifier
    * was omitted. The composer comparison depends on the type: composer.U for objects, composer.i
    * for the long colours, composer.c for enabled and composer.k for the click lambda.
    */
   private static final void actionPill(String label, no5 icon, long background, long contentColor, long borderColor, boolean enabled, k45 onClick, ab7 modifier, t73 composer, int changed, int defaults) {
      int dirty = changed;
      composer = composer.q(397357005);
      if ((changed & 6) == 0) {
         if (composer.U(label)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      }

      if ((changed & 48) == 0) {
         if (composer.U(icon)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      if ((changed & 384) == 0) {
         if (composer.i(background)) {
            dirty |= 256;
         } else {
            dirty |= 128;
         }
      }

      if ((changed & 3072) == 0) {
         if (composer.i(contentColor)) {
            dirty |= 2048;
         } else {
            dirty |= 1024;
         }
      }

      if ((changed & 24576) == 0) {
         if (composer.i(borderColor)) {
            dirty |= 16384;
         } else {
            dirty |= 8192;
         }
      }

      if ((196608 & changed) == 0) {
         if (composer.c(enabled)) {
            dirty |= 131072;
         } else {
            dirty |= 65536;
         }
      }

      if ((1572864 & changed) == 0) {
         if (composer.k(onClick)) {
            dirty |= 1048576;
         } else {
            dirty |= 524288;
         }
      }

      // bit 0x80 of defaults means the modifier argument was omitted
      int modifierDefault = defaults & 128;
      if (modifierDefault != 0) {
         // Setting both bits, 0xC00000, marks an omitted modifier. The skip test below then reads
         // its slot as unchanged, and composer.U never compares it.
         dirty |= 12582912;
      } else if ((changed & 12582912) == 0) {
         if (composer.U(modifier)) {
            dirty |= 8388608;
         } else {
            dirty |= 4194304;
         }
      }

      ab7 actualModifier;
      // 4793491 is 0x492493: bit 0 plus the unchanged bit of each of the eight slots. Only when
      // every slot reports unchanged and bit 0 is clear does the masked value equal 4793490, and
      // only then is the body skipped.
      if (composer.D((dirty & 4793491) != 4793490, dirty & 1)) {
         // The default is resolved only on the path that draws; on the skip path the caller's
         // modifier is kept as it is.
         if (modifierDefault != 0) {
            actualModifier = ab7.a_4;
         } else {
            actualModifier = modifier;
         }

         if (w73.j()) {
            w73.m(397357005, dirty, -1, "com.norbelia.enlarge.ui.screens.HistoryActionPill (HistoryTabScreen.kt:430)");
         }

         // A disabled pill uses background passed through wh2.p with 0.5, and if2.l receives
         // enabled, so clicks are gated by the same flag. The border is always 1 wide in
         // borderColor.
         jja.b(if2.l(actualModifier, enabled, null, null, null, onClick, 14, null), r99.c(p54.i(10.0F)), enabled ? background : wh2.p(background, 0.5F, 0.0F, 0.0F, 0.0F, 14, null), 0L, 0.0F, 0.0F, az1.a(p54.i(1.0F), borderColor), jo2.d(-746574936, true, (a55) (innerComposer, innerChanged) -> actionPillContent(icon, contentColor, label, (t73) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582912, 56);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
         actualModifier = modifier;
      }

      hj9 scope = composer.y();
      if (scope != null) {
         // A separate copy is needed because actualModifier is assigned in two branches, and Java
         // lambdas may capture only effectively final locals.
         ab7 restartModifier = actualModifier;
         scope.a((innerComposer, innerChanged) -> actionPillEntry(label, icon, background, contentColor, borderColor, enabled, onClick, restartModifier, changed, defaults, (t73) innerComposer, (Integer) innerChanged));
      }

   }

   /**
    * Restartable record card with eight argument slots, following the same dirty-bit scheme and
    * skip mask as actionPill.
    */
   private static final void historyRecordCard(UpscaleHistoryRecord record, boolean isActive, boolean isBusy, zf4 colors, k45 onFirstAction, k45 onSecondAction, k45 onThirdAction, k45 onFourthAction, t73 composer, int changed) {
      int dirty = changed;
      composer = composer.q(-1976399677);
      if ((changed & 6) == 0) {
         // When bit 8 of the record's slot is clear, the record goes through composer.U; otherwise
         // it goes through composer.k. In both cases 4 or 2 is then ORed with changed.
         if ((changed & 8) == 0 ? composer.U(record) : composer.k(record)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      }

      if ((changed & 48) == 0) {
         if (composer.c(isActive)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      if ((changed & 384) == 0) {
         if (composer.c(isBusy)) {
            dirty |= 256;
         } else {
            dirty |= 128;
         }
      }

      if ((changed & 3072) == 0) {
         if (composer.U(colors)) {
            dirty |= 2048;
         } else {
            dirty |= 1024;
         }
      }

      if ((changed & 24576) == 0) {
         if (composer.k(onFirstAction)) {
            dirty |= 16384;
         } else {
            dirty |= 8192;
         }
      }

      if ((196608 & changed) == 0) {
         if (composer.k(onSecondAction)) {
            dirty |= 131072;
         } else {
            dirty |= 65536;
         }
      }

      if ((1572864 & changed) == 0) {
         if (composer.k(onThirdAction)) {
            dirty |= 1048576;
         } else {
            dirty |= 524288;
         }
      }

      if ((12582912 & changed) == 0) {
         if (composer.k(onFourthAction)) {
            dirty |= 8388608;
         } else {
            dirty |= 4194304;
         }
      }

      // Same mask as actionPill: the body is skipped only when all eight slots say unchanged and
      // bit 0 is clear.
      if (composer.D((4793491 & dirty) != 4793490, dirty & 1)) {
         if (w73.j()) {
            w73.m(-1976399677, dirty, -1, "com.norbelia.enlarge.ui.screens.HistoryRecordCard (HistoryTabScreen.kt:251)");
         }

         // Full-width card with corner 16, fill colors.d() and a 1-wide colors.c() border;
         // recordCardContent fills it through the lambda keyed 442859038.
         jja.b(s0a.h(ab7.a_4, 0.0F, 1, null), r99.c(p54.i(16.0F)), colors.d(), 0L, 0.0F, 0.0F, az1.a(p54.i(1.0F), colors.c()), jo2.d(442859038, true, (a55) (innerComposer, innerChanged) -> recordCardContent(isActive, colors, record, isBusy, onFirstAction, onSecondAction, onThirdAction, onFourthAction, (t73) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582918, 56);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      // Registers the re-run with the original changed value, which historyRecordCardEntry extends
      // with bit 0.
      hj9 scope = composer.y();
      if (scope != null) {
         scope.a((innerComposer, innerChanged) -> historyRecordCardEntry(record, isActive, isBusy, colors, onFirstAction, onSecondAction, onThirdAction, onFourthAction, changed, (t73) innerComposer, (Integer) innerChanged));
      }

   }

   /**
    * Content of the fourth action surface: a box padded by 9 and 7 holding an icon at 16 tinted
    * colors.n(). Unlike the other icons here, it is given a description, cx8.D.
    */
   private static final rhb recordCardIconContent(zf4 colors, t73 composer, int changed) {
      if (composer.D((changed & 3) != 2, changed & 1)) {
         if (w73.j()) {
            w73.m(-1420662875, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryRecordCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HistoryTabScreen.kt:383)");
         }

         ab7.a base = ab7.a_4;
         ab7 boxModifier = y38.n(base, p54.i(9.0F), p54.i(7.0F));
         h27 measurePolicy = yz1.h(rv0.a_4.e(), false);
         int hashCode = Long.hashCode(s53.b(composer, 0));
         y83 localMap = composer.H();
         ab7 materialized = s73.f(composer, boxModifier);
         f73.a node = f73.u;
         k45 constructor = node.k();
         if (composer.v() == null) {
            s53.d();
         }

         composer.s();
         if (composer.n()) {
            composer.l(constructor);
         } else {
            composer.J();
         }

         t73 updater = tib.b(composer);
         tib.e(updater, measurePolicy, node.m());
         tib.e(updater, localMap, node.o());
         tib.e(updater, hashCode, node.l());
         tib.d(updater, node.j());
         tib.e(updater, materialized, node.n());
         e02 boxScope = e02.a;
         no5 icon = gz3.a(xm5.a.a);
         String description = tda.a(cx8.D, composer, 0);
         long tint = colors.n();
         tm5.d(icon, description, s0a.p(base, p54.i(16.0F)), tint, composer, 384, 0);
         composer.S();
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   /**
    * Entry point for the whole tab. It takes the state, the colours, three no-argument callbacks
    * and four m45 record handlers, and computes nine slots of dirty bits. When anything changed,
    * it builds or reuses the list-content lambda and passes it to ld6.c. The record handlers are
    * bound to a record later, in HistoryItemContent.
    */
   public static final void historyTab(gg4 state, zf4 colors, k45 onInviteClick, k45 onEmptyAction, m45 onFirstAction, m45 onSecondAction, m45 onThirdAction, m45 onFourthAction, k45 onHeaderAction, t73 composer, int changed) {
      int dirty = changed;
      // Every argument is null-checked up front through getClass(), so a null throws
      // NullPointerException before composer.q opens a group.
      state.getClass();
      colors.getClass();
      onInviteClick.getClass();
      onEmptyAction.getClass();
      onFirstAction.getClass();
      onSecondAction.getClass();
      onThirdAction.getClass();
      onFourthAction.getClass();
      onHeaderAction.getClass();
      composer = composer.q(836265666);
      if ((changed & 6) == 0) {
         if ((changed & 8) == 0 ? composer.U(state) : composer.k(state)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      }

      if ((changed & 48) == 0) {
         if (composer.U(colors)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      if ((changed & 384) == 0) {
         if (composer.k(onInviteClick)) {
            dirty |= 256;
         } else {
            dirty |= 128;
         }
      }

      if ((changed & 3072) == 0) {
         if (composer.k(onEmptyAction)) {
            dirty |= 2048;
         } else {
            dirty |= 1024;
         }
      }

      if ((changed & 24576) == 0) {
         if (composer.k(onFirstAction)) {
            dirty |= 16384;
         } else {
            dirty |= 8192;
         }
      }

      if ((196608 & changed) == 0) {
         if (composer.k(onSecondAction)) {
            dirty |= 131072;
         } else {
            dirty |= 65536;
         }
      }

      if ((1572864 & changed) == 0) {
         if (composer.k(onThirdAction)) {
            dirty |= 1048576;
         } else {
            dirty |= 524288;
         }
      }

      if ((12582912 & changed) == 0) {
         if (composer.k(onFourthAction)) {
            dirty |= 8388608;
         } else {
            dirty |= 4194304;
         }
      }

      if ((100663296 & changed) == 0) {
         if (composer.k(onHeaderAction)) {
            dirty |= 67108864;
         } else {
            dirty |= 33554432;
         }
      }

      // 0x2492493 is bit 0 plus the unchanged bit of each of the nine slots. The masked value
      // equals 0x2492492 (38347922) only when all nine report unchanged and bit 0 is clear, and
      // only then is the list skipped.
      if (composer.D((dirty & 0x2492493) != 38347922, dirty & 1)) {
         if (w73.j()) {
            w73.m(836265666, dirty, -1, "com.norbelia.enlarge.ui.screens.HistoryTabScreen (HistoryTabScreen.kt:67)");
         }

         // The list fills all available space with background colors.g(), content padding from
         // y38.f with 14 and 12, and 12 between items.
         ab7 listModifier = kp1.d(s0a.f(ab7.a_4, 0.0F, 1, null), colors.g(), null, 2, null);
         b48 contentPadding = y38.f(p54.i(14.0F), p54.i(12.0F));
         sh1.f spacing = sh1.a.o(p54.i(12.0F));
         // the cached list content is rebuilt when any argument changed
         int invalid = ((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composer.k(state)) ? 0 : 1) | ((dirty & 0x380) == 256 ? 1 : 0)
               | ((dirty & 0x70) == 32 ? 1 : 0) | ((0xe000000 & dirty) == 67108864 ? 1 : 0)
               | ((dirty & 0x1c00) == 2048 ? 1 : 0) | ((0xe000 & dirty) == 16384 ? 1 : 0)
               | ((0x70000 & dirty) == 131072 ? 1 : 0) | ((0x380000 & dirty) == 1048576 ? 1 : 0)
               | ((dirty & 0x1c00000) == 8388608 ? 1 : 0);
         // composer.f() returns the value stored at this spot on an earlier run. When invalid is 0
         // and that value is not t73.a_4.a(), the earlier lambda is reused as it is; otherwise
         // composer.L stores a new one.
         Object cached = composer.f();
         if (invalid != 0 || cached == t73.a_4.a()) {
            m45 listContent = listScope -> buildHistoryListItem(state, onInviteClick, colors, onHeaderAction, onEmptyAction, onFirstAction, onSecondAction, onThirdAction, onFourthAction, (dk6) listScope);
            composer.L(listContent);
            cached = listContent;
         }

         // ld6.c receives the lambda as its last content argument, and buildHistoryList runs
         // inside it with the list scope.
         ld6.c(listModifier, null, contentPadding, false, spacing, null, null, false, null, (m45) cached, composer, 24960, 490);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      // Registers the re-run with the original changed bits; historyTabEntry adds bit 0 before
      // calling historyTab again.
      hj9 scope = composer.y();
      if (scope != null) {
         scope.a((innerComposer, innerChanged) -> historyTabEntry(state, colors, onInviteClick, onEmptyAction, onFirstAction, onSecondAction, onThirdAction, onFourthAction, onHeaderAction, changed, (t73) innerComposer, (Integer) innerChanged));
      }

   }

   /**
    * Adds the list items in a fixed order: the invite banner only when state.x() is false, the
    * header always, then either the empty card or the records. The fixed keys invite_banner,
    * history_header and history_empty identify these items across changes, while records use their
    * ids.
    */
   private static final rhb buildHistoryList(gg4 state, k45 onInviteClick, zf4 colors, k45 onHeaderAction, k45 onEmptyAction, m45 onFirstAction, m45 onSecondAction, m45 onThirdAction, m45 onFourthAction, dk6 listScope) {
      listScope.getClass();
      if (!state.x()) {
         dk6.f(listScope, "invite_banner", null, jo2.b(1492353938, true, (c55) (itemScope, innerComposer, innerChanged) -> inviteBannerHeader(onInviteClick, colors, (ag6) itemScope, (t73) innerComposer, (Integer) innerChanged)), 2, null);
      }

      dk6.f(listScope, "history_header", null, jo2.b(-771613171, true, (c55) (itemScope, innerComposer, innerChanged) -> historyHeaderEntry(state, colors, onHeaderAction, (ag6) itemScope, (t73) innerComposer, (Integer) innerChanged)), 2, null);
      if (state.m().isEmpty()) {
         dk6.f(listScope, "history_empty", null, jo2.b(-1408673925, true, (c55) (itemScope, innerComposer, innerChanged) -> emptyHistoryEntry(colors, onEmptyAction, (ag6) itemScope, (t73) innerComposer, (Integer) innerChanged)), 2, null);
      } else {
         // records holds the list as read at this point. RecordItemMapper, RecordTypeMapper and
         // HistoryItemContent all index into that same list, and the item count is taken from it
         // too.
         List records = state.m();
         m45 keyOf = item -> recordKeyAlias((UpscaleHistoryRecord) item);
         // Every record gets the content type null from NullRecordMapper, so all records share one
         // type.
         NullRecordMapper contentType = NullRecordMapper.INSTANCE;
         listScope.a(records.size(), new RecordItemMapper(keyOf, records), new RecordTypeMapper(contentType, records), jo2.b(802480018, true, new HistoryItemContent(records, state, colors, onFirstAction, onSecondAction, onThirdAction, onFourthAction)));
      }

      return rhb.a;
   }

   /**
    * Banner item: a full-width container made clickable with onInviteClick, with corner 16, fill
    * colors.i() and a 1-wide border of colors.h() passed through wh2.p with 0.45.
    * inviteBannerContent draws inside it.
    */
   private static final rhb inviteBanner(k45 onInviteClick, zf4 colors, ag6 itemScope, t73 composer, int changed) {
      itemScope.getClass();
      if (composer.D((changed & 17) != 16, changed & 1)) {
         if (w73.j()) {
            w73.m(1492353938, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryTabScreen.<anonymous>.<anonymous>.<anonymous> (HistoryTabScreen.kt:77)");
         }

         jja.b(if2.l(s0a.h(ab7.a_4, 0.0F, 1, null), false, null, null, null, onInviteClick, 15, null), r99.c(p54.i(16.0F)), colors.i(), 0L, 0.0F, 0.0F, az1.a(p54.i(1.0F), wh2.p(colors.h(), 0.45F, 0.0F, 0.0F, 0.0F, 14, null)), jo2.d(678799063, true, (a55) (innerComposer, innerChanged) -> inviteBannerContentEntry(colors, (t73) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582912, 56);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   /**
    * Banner content: a padded, full-width row holding an icon badge, a spacer of 10, a text column
    * given fa9.b with 1.0, and a trailing arrow icon at 20 tinted colors.j().
    */
   private static final rhb inviteBannerContent(zf4 colors, t73 composer, int changed) {
      if (composer.D((changed & 3) != 2, changed & 1)) {
         if (w73.j()) {
            w73.m(678799063, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HistoryTabScreen.kt:85)");
         }

         ab7.a base = ab7.a_4;
         ab7 rowModifier = y38.m(s0a.h(base, 0.0F, 1, null), p54.i(14.0F));
         rv0.a alignment = rv0.a_4;
         rv0.c centerVertically = alignment.i();
         sh1 arrangement = sh1.a;
         h27 rowPolicy = ca9.b(arrangement.g(), centerVertically, composer, 48);
         int rowHash = Long.hashCode(s53.b(composer, 0));
         y83 rowLocals = composer.H();
         ab7 rowMaterialized = s73.f(composer, rowModifier);
         f73.a node = f73.u;
         k45 rowConstructor = node.k();
         if (composer.v() == null) {
            s53.d();
         }

         composer.s();
         if (composer.n()) {
            composer.l(rowConstructor);
         } else {
            composer.J();
         }

         t73 rowUpdater = tib.b(composer);
         tib.e(rowUpdater, rowPolicy, node.m());
         tib.e(rowUpdater, rowLocals, node.o());
         tib.e(rowUpdater, rowHash, node.l());
         tib.d(rowUpdater, node.j());
         tib.e(rowUpdater, rowMaterialized, node.n());
         ga9 rowScope = ga9.a;
         jja.b(null, r99.c(p54.i(10.0F)), colors.d(), 0L, 0.0F, 0.0F, null, jo2.d(1101417814, true, (a55) (innerComposer, innerChanged) -> iconContentEntry(colors, (t73) innerComposer, (Integer) innerChanged), composer, 54), composer, 12582912, 121);
         t7a.a(s0a.u(base, p54.i(10.0F)), composer, 6);
         ab7 textModifier = fa9.b(rowScope, base, 1.0F, false, 2, null);
         h27 columnPolicy = sk2.a(arrangement.h(), alignment.k(), composer, 0);
         int columnHash = Long.hashCode(s53.b(composer, 0));
         y83 columnLocals = composer.H();
         ab7 columnMaterialized = s73.f(composer, textModifier);
         k45 columnConstructor = node.k();
         if (composer.v() == null) {
            s53.d();
         }

         composer.s();
         if (composer.n()) {
            composer.l(columnConstructor);
         } else {
            composer.J();
         }

         t73 columnUpdater = tib.b(composer);
         tib.e(columnUpdater, columnPolicy, node.m());
         tib.e(columnUpdater, columnLocals, node.o());
         tib.e(columnUpdater, columnHash, node.l());
         tib.d(columnUpdater, node.j());
         tib.e(columnUpdater, columnMaterialized, node.n());
         wk2 columnScope = wk2.a;
         // Title cx8.z0 at size 14 in colors.j(), then subtitle cx8.y0 at size 11 in colors.p().
         j0b.h(tda.a(cx8.z0, composer, 0), null, colors.j(), null, a3b.f(14), null, wy4.b.b(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
         String subtitle = tda.a(cx8.y0, composer, 0);
         long subtitleColor = colors.p();
         long subtitleSize = a3b.f(11);
         // y38.q gets mask 13, so only its second value, 2, is applied and the other three fall
         // back to defaults.
         j0b.h(subtitle, y38.q(base, 0.0F, p54.i(2.0F), 0.0F, 0.0F, 13, null), subtitleColor, null, subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24624, 0, 262120);
         // Closes the text column so the arrow becomes the row's last child; the S after the arrow
         // closes the row.
         composer.S();
         no5 arrow = jd2.a(xm5.a.a);
         long arrowTint = colors.j();
         tm5.d(arrow, null, s0a.p(base, p54.i(20.0F)), arrowTint, composer, 432, 0);
         composer.S();
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }

   /**
    * Badge icon for the banner: padding 8, 20 through s0a.p, and tinted colors.h().
    */
   private static final rhb iconContent(zf4 colors, t73 composer, int changed) {
      if (composer.D((changed & 3) != 2, changed & 1)) {
         if (w73.j()) {
            w73.m(1101417814, changed, -1, "com.norbelia.enlarge.ui.screens.HistoryTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HistoryTabScreen.kt:95)");
         }

         no5 icon = m92.a(xm5.a.a);
         long tint = colors.h();
         tm5.d(icon, null, s0a.p(y38.m(ab7.a_4, p54.i(8.0F)), p54.i(20.0F)), tint, composer, 432, 0);
         if (w73.j()) {
            w73.l();
         }
      } else {
         composer.B();
      }

      return rhb.a;
   }
}
