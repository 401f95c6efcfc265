/*
 * Stores small records in the app's private files through Context.openFileOutput and
 * openFileInput. writeBoolean and writeInt replace a file, and addBoolean and addInt append to it,
 * so a file becomes a run of fixed-size records: one byte per boolean, or four big-endian bytes
 * per int. readBoolean and readInt find a record by a 1-based id, counting bytes by their own
 * record size, so a file should hold only one record type.
 */
package iec.phoenix.android.en.hd;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordStore {
	// 记录管理

	Context context;

	RecordStore(Context context) {
		this.context = context;
	}

	/**
	 * Takes a full filesystem path rather than a name in the app's file directory; ok is true just
	 * when the path named an existing regular file, so directories and missing paths give false.
	 */
	public static boolean deleteFile(String path) {
		// 删除文件　参数：文件path
		File file = new File(path);
		boolean ok = false;
		if (file.isFile() && file.exists()) {
			file.delete();
			ok = true;
		}
		return ok;
	}

	public String read(String fileName) {
		// 读取记录　参数：文件名
		String res = "";
		try {
			try {
				FileInputStream fin = context.openFileInput(fileName);

				StringBuffer buf = new StringBuffer();
				int a;// 读取一个字节
				for (boolean flag = false; !flag;) {
					a = fin.read();
					if (a != -1)
						buf.append((char) a);
					else
						flag = true;// 读到文件尾，退出
				}
				fin.close();
				res = buf.toString();
			} catch (FileNotFoundException e) {

			}

		} catch (IOException e) {

			e.printStackTrace();
		}
		return res;
	}

	public void write(String fileName, byte[] buf) {
		// 写入记录 参数：文件名，写入的字段值

		try {
			FileOutputStream fout = context.openFileOutput(fileName,
					Context.MODE_PRIVATE);// 抹掉原来内容，创建覆盖式的文件

			fout.write(buf);
			fout.flush();
			fout.close();
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	public void writeBoolean(String fileName, boolean b) {
		try {
			FileOutputStream fout = context.openFileOutput(fileName,
					Context.MODE_PRIVATE);// 抹掉原来内容，创建覆盖式的文件

			if (b)
				fout.write(1);
			else
				fout.write(0);

			fout.flush();
			fout.close();
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Appends one byte, so on a file that started empty the n-th call's value is read back by
	 * readBoolean with id n.
	 */
	public void addBoolean(String fileName, boolean b) {
		try {
			FileOutputStream fout = context.openFileOutput(fileName,
					Context.MODE_APPEND);// 追加到原来内容之后

			if (b)
				fout.write(1);
			else
				fout.write(0);

			fout.flush();
			fout.close();
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	public boolean readBoolean(String fileName, int id) {
		// 读取记录　参数：文件名，读取的字段号
		int a = -1;
		// c counts the bytes read and stops at id; for id 3 the loop reads three bytes and a holds
		// the third. A missing or shorter file leaves c below id and throws, and any byte other
		// than 0 or 1 also throws.
		int c = 0;
		try {
			FileInputStream fin = context.openFileInput(fileName);

			do {
				a = fin.read();
			} while (a != -1 && (++c) != id);
			fin.close();
		} catch (FileNotFoundException e1) {

		} catch (IOException e) {

			e.printStackTrace();
		}
		if (c < id) {
			throw new NullPointerException("id is over the length");
		}
		if (a == 0)
			return false;
		else if (a == 1)
			return true;
		else
			throw new NullPointerException("record type is not boolean");
	}

	public void writeInt(String fileName, int value) {
		// 写入记录 参数：文件名，写入的字段值
		try {
			FileOutputStream fout = context.openFileOutput(fileName,
					Context.MODE_PRIVATE);// 抹掉原来内容，创建覆盖式的文件

			// Each cast keeps the low 8 bits, giving big-endian bytes: 0x01020304 writes
			// 01 02 03 04, and -1 writes FF FF FF FF.
			byte[] b = { (byte) (value >> 24), (byte) (value >> 16),
					(byte) (value >> 8), (byte) value };// byte按位的问题

			fout.write(b);
			fout.flush();
			fout.close();
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}

		Log.i("write", "int ok");
	}

	/**
	 * Appends four big-endian bytes in writeInt's layout, so the n-th int in the file is read back
	 * by readInt with id n.
	 */
	public void addInt(String fileName, int value) {
		try {
			FileOutputStream fout = context.openFileOutput(fileName,
					Context.MODE_APPEND);// 追加到原来内容之后

			byte[] b = { (byte) (value >> 24), (byte) (value >> 16),
					(byte) (value >> 8), (byte) value };// byte按位的问题
			fout.write(b);
			fout.flush();
			fout.close();
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}

		Log.i("add", "int ok");
	}

	public int readInt(String fileName, int id) {
		// 读取记录　参数：文件名，读取的字段号
		int c = -1;
		int n = 0;
		int[] b = new int[4];
		try {
			FileInputStream fin = context.openFileInput(fileName);

			// n counts bytes from 1, and record id starts at byte id*4-3: id 2 matches at n 5 and
			// takes bytes 5 to 8. Each byte reads as 0 to 255, and the sum wraps in int, so a
			// stored sign returns: FF FF FF FE gives -2.
			do {
				c = fin.read();
				if (c != -1)
					if (++n == id * 4 - 3) {
						b[0] = c;
						b[1] = fin.read();
						b[2] = fin.read();
						b[3] = fin.read();
						c = b[0] * 0x1000000 + b[1] * 0x10000 + b[2] * 0x100
								+ b[3];
						break;
					}
			} while (c != -1);
			fin.close();

		} catch (FileNotFoundException e1) {
		} catch (IOException e) {

			e.printStackTrace();
		}
		// A missing or short file has already left c at -1 from end of stream; this check also
		// gives -1 whenever fewer than id bytes were counted.
		if (n < id) {
			c = -1;
		}

		return c;

	}

	public boolean isHaveRMS(String fileName) {
		boolean flag = false;
		try {
			// 以追加方式打开，文件不存在时创建，已有内容不变
			FileOutputStream fout = context.openFileOutput(fileName,
					Context.MODE_APPEND);

			// Returns true only if the file holds at least one byte, so an empty or just-created
			// file gives false.
			FileInputStream fin = context.openFileInput(fileName);
			int a = fin.read();
			if (a == -1)
				flag = false;
			else
				flag = true;
			fin.close();
			fout.close();
		} catch (IOException e) {

			e.printStackTrace();
		}
		return flag;
	}
}
