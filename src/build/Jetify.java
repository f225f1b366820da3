import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
 * What the jetifier does to a library built against the old support library, for the classes under
 * the given folders: the support-library names in a class file's constant pool are pointed at their androidx
 * names (Fragment, and FragmentActivity, FragmentManager, ... by the same prefix; ActivityCompat). ARouter
 * 1.5.2 (api and RouteProcessor) and Glide 3.8.0 know fragments only by the support-library names; the
 * app's fragments are androidx ones.
 */
public class Jetify {
    private static final String[][] MAP = {
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android.support.v4.app.Fragment", "androidx.fragment.app.Fragment"},
            {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
            {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"}};

    public static void main(String[] args) throws IOException {
        int changed = 0;
        for (String dir : args) {
            try (Stream<Path> files = Files.walk(Paths.get(dir))) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    byte[] in = Files.readAllBytes(p);
                    byte[] out = rewrite(in);
                    if (out != null) {
                        Files.write(p, out);
                        changed++;
                    }
                }
            }
        }
        System.out.println("jetify: " + changed + " class files rewritten");
    }

    /** Returns the rewritten class, or null when no constant names the support Fragment. */
    static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    byte[] s = new byte[in.readUnsignedShort()];
                    in.readFully(s);
                    String text = new String(s, StandardCharsets.ISO_8859_1);
                    String mapped = text;
                    for (String[] m : MAP) {
                        mapped = mapped.replace(m[0], m[1]);
                    }
                    changed |= !mapped.equals(text);
                    byte[] o = mapped.getBytes(StandardCharsets.ISO_8859_1);
                    out.writeShort(o.length);
                    out.write(o);
                    break;
                }
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 5: case 6:
                    out.writeLong(in.readLong());
                    i++;
                    break;
                default:
                    throw new IOException("unknown constant tag " + tag);
            }
        }
        if (!changed) {
            return null;
        }
        in.transferTo(out);
        out.flush();
        return buf.toByteArray();
    }
}
