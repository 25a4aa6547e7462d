package unnamed;

/**
 * modelPath, dataPath and license back getModelPath, getDataPath and getLicense in that order.
 */
public final class ProductInfo implements NativeFaceEngine.LicenseInfo {
   public final String modelPath;
   public final String dataPath;
   public final String license;

   public ProductInfo(String modelPath, String dataPath, String license) {
      this.modelPath = modelPath;
      this.dataPath = dataPath;
      this.license = license;
   }

   // Default-argument form: bit 4 of the mask leaves the license empty.
   public ProductInfo(String modelPath, String dataPath, String license, int mask) {
      // Only the value 4 is tested. For example, mask 4 or 5 drops the given license, while mask 3
      // keeps it.
      this(modelPath, dataPath, (mask & 4) != 0 ? "" : license);
   }

   @Override
   public String getModelPath() {
      return this.modelPath;
   }

   @Override
   public String getDataPath() {
      return this.dataPath;
   }

   @Override
   public String getLicense() {
      return this.license;
   }
}
