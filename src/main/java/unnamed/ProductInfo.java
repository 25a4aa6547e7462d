package unnamed;

/**
 * key, name and license back getModelPath, getDataPath and getLicense in that order.
 */
public final class ProductInfo implements NativeFaceEngine.LicenseInfo {
   public final String key;
   public final String name;
   public final String license;

   public ProductInfo(String key, String name, String license) {
      this.key = key;
      this.name = name;
      this.license = license;
   }

   // Default-argument form: bit 4 of the mask leaves the license empty.
   public ProductInfo(String key, String name, String license, int mask) {
      // Only the value 4 is tested. For example, mask 4 or 5 drops the given license, while mask 3
      // keeps it.
      this(key, name, (mask & 4) != 0 ? "" : license);
   }

   @Override
   public String getModelPath() {
      return this.key;
   }

   @Override
   public String getDataPath() {
      return this.name;
   }

   @Override
   public String getLicense() {
      return this.license;
   }
}
