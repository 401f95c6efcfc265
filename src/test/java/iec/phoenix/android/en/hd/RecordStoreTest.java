package iec.phoenix.android.en.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordStoreTest {
	Context context = RuntimeEnvironment.getApplication();
	RecordStore store = new RecordStore(context);

	@Test
	public void intRecordsAppendAndReadBackByOneBasedIdAndAreMinusOneWhereMissing() {
		assertEquals(-1, store.readInt("ints", 1));
		assertFalse(store.isHaveRMS("ints"));
		store.writeInt("ints", 0x01020304);
		store.addInt("ints", 77);
		store.addInt("ints", 65535);
		assertTrue(store.isHaveRMS("ints"));
		assertEquals(0x01020304, store.readInt("ints", 1));
		assertEquals(77, store.readInt("ints", 2));
		assertEquals(65535, store.readInt("ints", 3));
		assertEquals(-1, store.readInt("ints", 4));
		store.writeInt("ints", 5);
		assertEquals(5, store.readInt("ints", 1));
		assertEquals(-1, store.readInt("ints", 2));
		String path = context.getFileStreamPath("ints").getPath();
		assertTrue(RecordStore.deleteFile(path));
		assertFalse(RecordStore.deleteFile(path));
	}

	@Test
	public void booleanRecordsReadBackAndAMissingFileAnIdPastTheEndOrAnotherByteThrow() {
		store.writeBoolean("flags", true);
		store.addBoolean("flags", false);
		store.addBoolean("flags", true);
		assertTrue(store.readBoolean("flags", 1));
		assertFalse(store.readBoolean("flags", 2));
		assertTrue(store.readBoolean("flags", 3));
		assertThrows(NullPointerException.class, () -> store.readBoolean("flags", 4));
		assertThrows(NullPointerException.class, () -> store.readBoolean("none", 1));
		store.write("bytes", new byte[] {1, 2});
		assertEquals("\u0001\u0002", store.read("bytes"));
		assertTrue(store.readBoolean("bytes", 1));
		assertThrows(NullPointerException.class, () -> store.readBoolean("bytes", 2));
		assertEquals("", store.read("none"));
	}
}
