/*
 * Provides two helpers: one runs a command through an "sh" process and collects its standard
 * output, and one reads an Android system property through reflection. getInstance returns the
 * single instance held by the nested Holder class, which is created when Holder is first used. The
 * constructor is public, so other instances can still be made. execShell writes the command and a
 * newline to the shell's stdin, closes it, drains stdout with repeated readStream calls, then
 * waits for the process and destroys it.
 */
package com.pelmevo.gamesdk.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * @Description: Java调用Shell命令工具类
 */
public class ShellUtils {
	public ShellUtils(){
		
	}
	public final static ShellUtils getInstance(){
		return Holder.getInstance();
	}
	
	public static class Holder{
		public static final ShellUtils instance = new ShellUtils();
		
		public static ShellUtils getInstance(){
			return instance;
		}
	}
    /**
     * 获取进程输出流的内容
     * @param br 进程输出流的缓冲流
     * @return 返回进程输出流的内容
     */
    public static String readStream(BufferedInputStream br) {
    	if(null == br){
    		return "";
    	}
    	
        // Reads 512-byte chunks and stops after the first read that does not fill the buffer, so
        // one call may return only part of the stream. For that reason execShell keeps calling it
        // until it returns an empty string. Each chunk is decoded separately with the default
        // charset.
        byte[] buf = new byte[512];
        StringBuilder stringBuilder = new StringBuilder();
        int length = 0;
        
        try {
			do {
				length = br.read(buf);
				if (length > 0) {
				    stringBuilder.append(new String(buf, 0, length));
				}
			} while (length >= 512);
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        return stringBuilder.toString();
    }  
  
    /**
     * 获取系统属性
     * @param prop 属性名
     * @return 返回属性的值
     */
	public String getSystemProperty(String prop){
        // Calls android.os.SystemProperties.get(String) through reflection. Any failure, including
        // a missing class, leaves the result null.
        String sysProp = null;
        try {
            Class<?> sysPropClass = Class.forName("android.os.SystemProperties");  
            Method getMethod = sysPropClass.getMethod("get",new Class[]{String.class});  
            Object obj = getMethod.invoke(null, new Object[]{prop});  
            if(null != obj) sysProp = (String)obj;
        }
        catch (Throwable exc){  
        }
        return sysProp;
	}
  
    /**
     * 执行shell命令, 并返回执行结果
     * @param cmd 要执行的命令
     * @return 返回执行cmd命令的输出
     */
    public String execShell(String cmd){
        Process process = null;  
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;  
        String oup = null;
        try {  
            process = Runtime.getRuntime().exec("sh");  
            bos = new BufferedOutputStream(process.getOutputStream());  
            bis = new BufferedInputStream(process.getInputStream());  
            bos.write(cmd.getBytes());  
            bos.write('\n');

            bos.flush();  
            // Closing stdin after the command and newline ends the shell's input, so sh exits once
            // the command finishes and its stdout reaches end of stream.
            bos.close();  
            
            // Output is drained to end of stream before waiting, so the process never blocks on a full pipe.
            StringBuilder out = new StringBuilder();
            String part;
            while ((part = readStream(bis)).length() > 0) {
                out.append(part);
            }
            process.waitFor();
            oup = out.toString();
        }
        catch(Exception e){
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            e.printStackTrace();
        }
        finally{  
            if(null != bos){  
                try {bos.close();} catch (IOException e) { e.printStackTrace(); }
            }
            if(null != bis){  
                try {bis.close();} catch (IOException e) { e.printStackTrace(); }
            }
            if(null != process){  
                process.destroy();
            }
        }  
        // The result is null when any step throws before the output is collected. Standard error
        // is never read.
        return oup;
    } //end execShell  
  
} //------------end ShellUtils
