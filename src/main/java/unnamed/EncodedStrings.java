package unnamed;

// Encoded byte data, kept as stored.
public final class EncodedStrings {
   /**
    * Every literal lies between 0 and 127, so each byte cast keeps its value exactly. The bytes
    * are used as stored.
    */
   public static final byte[] EMOTIONS_CONF = new byte[]{(byte)63, (byte)6, (byte)2, (byte)58, (byte)56, (byte)2, (byte)11, (byte)10, (byte)1, (byte)23, (byte)45, (byte)58, (byte)22, (byte)7, (byte)29, (byte)4, (byte)12, (byte)21, (byte)27, (byte)29, (byte)92, (byte)86, (byte)21, (byte)1};
   public static final byte[] CAPTURER_CONF = new byte[]{(byte)61, (byte)12, (byte)2, (byte)0, (byte)2, (byte)1, (byte)49, (byte)60, (byte)2, (byte)17, (byte)4, (byte)1, (byte)7, (byte)23, (byte)23, (byte)70, (byte)26, (byte)86, (byte)21, (byte)1};
   /**
    * LIB_PATH is exactly the first 13 bytes of CONF_PATH.
    */
   public static final byte[] LIB_PATH = new byte[]{(byte)61, (byte)12, (byte)1, (byte)8, (byte)73, (byte)73, (byte)7, (byte)2, (byte)6, (byte)23, (byte)23, (byte)6, (byte)76};
   public static final byte[] AGE_GENDER_CONF = new byte[]{(byte)59, (byte)8, (byte)2, (byte)27, (byte)29, (byte)6, (byte)1, (byte)29, (byte)44, (byte)58, (byte)22, (byte)7, (byte)29, (byte)4, (byte)12, (byte)21, (byte)27, (byte)29, (byte)92, (byte)86, (byte)21, (byte)1};
   /**
    * EMOTIONS_CONF, AGE_GENDER_CONF and FACE_QUALITY_CONF end with the same 13 bytes.
    */
   public static final byte[] FACE_QUALITY_CONF = new byte[]{(byte)56, (byte)7, (byte)2, (byte)6, (byte)58, (byte)46, (byte)4, (byte)20, (byte)13, (byte)5, (byte)29, (byte)13, (byte)38, (byte)58, (byte)22, (byte)7, (byte)29, (byte)4, (byte)12, (byte)21, (byte)27, (byte)29, (byte)92, (byte)86, (byte)21, (byte)1};
   public static final byte[] SECOND_ARCHIVE = new byte[]{(byte)44, (byte)23, (byte)22, (byte)28, (byte)26, (byte)7, (byte)17, (byte)6, (byte)22, (byte)93, (byte)74, (byte)5, (byte)21};
   public static final byte[] FIRST_ARCHIVE = new byte[]{(byte)60, (byte)11, (byte)7, (byte)15, (byte)19, (byte)11, (byte)87, (byte)74, (byte)5, (byte)21};
   public static final byte[] appLibrary = new byte[]{(byte)56, (byte)7, (byte)2, (byte)6, (byte)22, (byte)23, (byte)15, (byte)52, (byte)53, (byte)4, (byte)7};
   /**
    * faceSdk is exactly the first 7 bytes of appLibrary.
    */
   public static final byte[] faceSdk = new byte[]{(byte)56, (byte)7, (byte)2, (byte)6, (byte)22, (byte)23, (byte)15};
   public static final byte[] license = new byte[]{(byte)61, (byte)72, (byte)0, (byte)116, (byte)44, (byte)27, (byte)9, (byte)19, (byte)23, (byte)1};
   public static final byte[] cpuType = new byte[]{(byte)50, (byte)5, (byte)11, (byte)17, (byte)92, (byte)78, (byte)19, (byte)31, (byte)91, (byte)2, (byte)25, (byte)91, (byte)78, (byte)89, (byte)78};
   public static final byte[] CONF_PATH = new byte[]{(byte)61, (byte)12, (byte)1, (byte)8, (byte)73, (byte)73, (byte)7, (byte)2, (byte)6, (byte)23, (byte)23, (byte)6, (byte)76, (byte)28, (byte)87, (byte)13, (byte)31, (byte)31, (byte)54, (byte)57, (byte)7, (byte)2, (byte)6, (byte)58, (byte)44, (byte)23, (byte)15, (byte)69, (byte)66, (byte)5, (byte)10};
   public static final byte[] RECOGNIZER_TYPE = new byte[]{(byte)51, (byte)8, (byte)17, (byte)28, (byte)7, (byte)11, (byte)92, (byte)78, (byte)65, (byte)104, (byte)45, (byte)23, (byte)6, (byte)12, (byte)8, (byte)9, (byte)7, (byte)19, (byte)31, (byte)23, (byte)92, (byte)86, (byte)21, (byte)1};
   public static final byte[] ROOT_DIR = new byte[]{(byte)112, (byte)71, (byte)13, (byte)23, (byte)16, (byte)2, (byte)15, (byte)64, (byte)72, (byte)20, (byte)1};
}
