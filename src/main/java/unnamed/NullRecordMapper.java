/*
 * Returns null for any item; the shared INSTANCE gives every record the same null content type.
 */
package unnamed;

public final class NullRecordMapper implements m45 {
   public static final NullRecordMapper INSTANCE = new NullRecordMapper();

   @Override
   public final Void invoke(Object item) {
      return null;
   }
}
