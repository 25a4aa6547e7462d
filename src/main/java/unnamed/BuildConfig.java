package unnamed;

// The licence cipher's settings, encoded as EncodedStrings are: the transformation, its algorithm
// and the key.
public final class BuildConfig {
   public static final byte[] KEY_ENC_PARAMS = new byte[]{(byte)31, (byte)4, (byte)22, (byte)124, (byte)106, (byte)6, (byte)1, (byte)109, (byte)127, (byte)27, (byte)8, (byte)16, (byte)102, (byte)101, (byte)49, (byte)5, (byte)0, (byte)13, (byte)7, (byte)9};
   /**
    * KEY_ENC_TYPE is exactly the first 3 bytes of KEY_ENC_PARAMS.
    */
   public static final byte[] KEY_ENC_TYPE = new byte[]{(byte)31, (byte)4, (byte)22};
   public static final byte[] KEY_PASS = new byte[]{(byte)63, (byte)88, (byte)94, (byte)15, (byte)13, (byte)21, (byte)35, (byte)61, (byte)24, (byte)1, (byte)31, (byte)27, (byte)27, (byte)4, (byte)30, (byte)71};
}
