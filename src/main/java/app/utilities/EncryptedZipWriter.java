/*
 * Packs a list of files into a password-protected zip archive through zip4j, using one shared
 * instance. The $default helper fills in the encrypt flag from a bit mask and then calls
 * writeEncryptedZip, which builds one ZipParameters set and applies it to every file it adds.
 */
package app.utilities;

import java.io.File;
import java.util.ArrayList;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;

public final class EncryptedZipWriter {
   /**
    * The constructor is private, so callers use this field as the only instance.
    */
   public static final EncryptedZipWriter INSTANCE = new EncryptedZipWriter();

   private EncryptedZipWriter() {
   }

   // Applies the default of true for encrypt when bit 3 of the mask is set.
   public static void writeEncryptedZip$default(EncryptedZipWriter writer, ArrayList files, File outputFile, String password, boolean encrypt, int mask, Object marker) throws Exception {
      // Example: mask 8 forces encrypt to true whatever the caller passed, while mask 0 keeps the
      // passed value.
      if ((mask & 8) != 0) {
         encrypt = true;
      }

      writer.writeEncryptedZip(files, outputFile, password, encrypt);
   }

   public final void writeEncryptedZip(ArrayList<File> files, File outputFile, String password, boolean encrypt) throws Exception {
      try {
         ZipParameters parameters = new ZipParameters();
         parameters.setCompressionMethod(8);
         parameters.setCompressionLevel(1);
         // Encryption is switched on whatever the flag says; the flag only picks the method below.
         parameters.setEncryptFiles(true);
         // true selects AES with key strength 3, false the standard zip encryption
         if (encrypt) {
            parameters.setEncryptionMethod(99);
            parameters.setAesKeyStrength(3);
         } else {
            parameters.setEncryptionMethod(0);
         }

         parameters.setPassword(password);
         (new ZipFile(outputFile)).addFiles(files, parameters);
      } catch (ZipException e) {
         // zip4j failures reach callers wrapped in a plain Exception, with the ZipException as its
         // cause.
         throw new Exception(e);
      }
   }
}
