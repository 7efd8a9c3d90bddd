/*
 * Sends one HTTP GET or POST request through HttpURLConnection and returns the whole response body
 * as bytes. Both public send methods go through innerSend. innerSend opens the connection, sets
 * timeouts, writes a body if there is one, reads the response in 500-byte blocks and releases
 * streams and connection; its finally block closes anything a failure left open. Debug output
 * depends on two instance flags set before a call: setDebugMode turns messages on, and
 * setConsoleDebug sends them to standard output instead of the logger. main is a command-line
 * driver that parses key=value arguments and writes the response to the console or to a file.
 */
package com.zentezo.comp.commons.utils;

import com.zentezo.comp.commons.log.JLogger;
import com.zentezo.comp.commons.log.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET/POST 方式发送请求
 * 
 */
public class MyHttpClient {
    //logger
    private static JLogger logger = LoggerFactory.getLogger(MyHttpClient.class); 
    
    //only print log debug mesg...
    private boolean isDebug = false;
    /**
     * Only consulted when isDebug is true: sends debug text to standard output instead of the
     * logger.
     */
    private boolean isConsoleDebug = false;
    

    //constructor
    public MyHttpClient(){
        super();
    }
    
    //set debug mode
    public void setDebugMode(boolean mode){
        this.isDebug = mode;
    }
    
    //set debug log to console
    public void setConsoleDebug(boolean mode){
        this.isConsoleDebug = mode;
    }
    
    private void debug(String str){
        if(!this.isDebug) return;
        if(this.isConsoleDebug)
            System.out.println("[MyHttpClient] : "+str);
        else
            logger.debug(str);
    }
    
    /**
     * 发送HTTP GET方式
     * 
     * @param destUrl 目的地址
     * @param msTimeout 超时, 单位ms
     * @return 输出
     * @throws Exception 异常
     */
    public byte[] sendHttpGetReq(String destUrl, int msTimeout) throws Exception {
    	
    	// A null body means no output stream is opened.
    	return innerSend(destUrl, msTimeout, null, "GET");
    }
    
    /**
     * 发送HTTP POST方式
     * 
     * @param destUrl 目的地址
     * @param msTimeout 超时, 单位ms
     * @param reqData 输出
     * @return 输出
     * @throws Exception 异常 
     */
    public byte[] sendHttpPostReq(String destUrl, int msTimeout, byte[] reqData) throws Exception {
    	
    	// An empty reqData sends a POST with no body, because innerSend writes only non-empty
    	// data.
    	return innerSend(destUrl, msTimeout, reqData, "POST");
    }
    
    /**
     * 发送http处理缺省值方式
     * 
     * @param destUrl
     * @param msTimeout 超时, 单位ms
     * @param reqData 输出
     * @param mode 方式 Post/Get
     * @return 输出
     * @throws Exception
     */
    private byte[] innerSend(String destUrl, int msTimeout, byte[] reqData, String mode) throws Exception {
    	
    	URL url = null;
        HttpURLConnection urlconn = null;
        OutputStream out = null;
        InputStream in = null;
        
        try{
        	//new URL Objecet
	    	url = new URL(destUrl);
	        if(isDebug) 
	            debug(" -- create URL obj OK -- [mode="+mode+"] [url="+url.toExternalForm()+"]");
	        
	        //make URL HttpClient
	        urlconn = (HttpURLConnection)url.openConnection();
	        // Zero or a negative timeout falls back to 3000 ms, applied separately to connecting
	        // and to reading; 0 gives 3000, 1500 stays 1500.
	        urlconn.setConnectTimeout((msTimeout <= 0 ? 3000 : msTimeout));
	        urlconn.setReadTimeout((msTimeout <= 0 ? 3000 : msTimeout));
	        // The content type is always text/plain, whatever the body holds.
	        urlconn.setRequestProperty("content-type","text/plain");
	        urlconn.setRequestMethod(mode);
	        
	        urlconn.setDoInput(true);
	        // setDoOutput has to be set before connect, and it is enabled only when there is data
	        // to write.
	        if(reqData != null && reqData.length > 0){
	        	urlconn.setDoOutput(true);
	        }
	        
	        if(isDebug)
	            debug(" -- set HttpURLConnection Param OK -- [msTimeout="+urlconn.getConnectTimeout()+"] [reqData="+(reqData == null? "null" : new String(reqData))+"]");
	        
	        //连接
	        urlconn.connect();
	        if(isDebug)
	            debug(" -- HttpURLConnection connect to URL OK! begin send/recieve data... --");
	
	        //send data
	        if(reqData != null && reqData.length > 0){
	        	out = urlconn.getOutputStream();
	        	out.write(reqData);
	        	out.flush();
	        	out.close();
	            // Nulled after closing so the finally block does not close it a second time; the
	            // input stream and the connection follow the same pattern.
	            out = null; //set Null....
	            if(isDebug)
	                debug(" -- HttpURLConnection send data finish! --");
	        }
	
	        //recieve data
	        in = urlconn.getInputStream();
	        // available() only sets the starting capacity and may be 0; the buffer grows as blocks
	        // are written.
	        ByteArrayOutputStream bOut = new ByteArrayOutputStream(in.available());
	        //read 500 bytes a TIME
	        byte[] block = new byte[500];
	        int num = in.read(block);
	        int count = 1;
	        // read returns -1 at end of stream, which ends the loop; a 1200-byte body needs at
	        // least three reads, and each read may return fewer than 500 bytes.
	        while(num > 0){
	        	bOut.write(block,0,num);
	            if(isDebug)
	                debug(" -- HttpURLConnection recieve data, 500 bytes a BLOCK : BLOCK_"+(count++));
	            num = in.read(block);
	        }
	        in.close();
	        in = null; //set Null....
	        if(isDebug)
	            debug(" -- HttpURLConnection recieve data finish! --");
	        
	        //close connection
	        urlconn.disconnect();
	        urlconn = null; //set Null....
	        if(isDebug)
	            debug(" -- HttpURLConnection disconnect to URL OK ! --");
	        
	        //return endata
	        byte[] rs = bOut.toByteArray();
	        bOut.close();
	        bOut = null;
	        
	        return rs;
        } finally{
        	// Also runs on success, but by then each reference is null, so it only acts after an
        	// exception.
        	if(out != null) out.close();
        	if(in != null) in.close();
        	if(urlconn != null) urlconn.disconnect();
        }
        
    }
    

    /**
     * method : the entry
     * for example : java MyHttpClient url=xxxxxx timeout=xxx mode=xxxx out=xxx in=xxx.xml debug
     * @param args
     * @throws Exception
     */
    public static void main(String[] args) throws Exception{
        
        //for test
        if(args == null || args.length < 1) {
            System.out.println("cmd param: url=xxx timeout=xxx[ms] mode=[GET/POST] out=[console/filename] [in=filename] [debug]");
            System.exit(0);
        }
        
        //创建
        MyHttpClient client = new MyHttpClient();
        // Console output is chosen up front, but messages appear only when the debug argument
        // turns debug mode on.
        client.setConsoleDebug(true);
        
        //read param...
        String url = "not assigned!";
        int timeout = 5000;
        boolean isGet = true;
        String out = "console";
        String in = null;
        boolean isDebug = false;
        // Each argument is matched by prefix, so a later duplicate wins, and any argument starting
        // with "debug" turns debugging on.
        for(int i=0; i<args.length; i++){
            if(args[i].startsWith("url=")){
                url = args[i].substring("url=".length());
            }
            if(args[i].startsWith("timeout=")){
                // A non-numeric timeout throws NumberFormatException and ends the program.
                timeout = Integer.parseInt(args[i].substring("timeout=".length()));
            }
            if(args[i].startsWith("mode=")){
                // Any mode other than GET, in any letter case, means POST.
                isGet = args[i].substring("mode=".length()).equalsIgnoreCase("GET");
            }
            if(args[i].startsWith("out=")){
                out = args[i].substring("out=".length());
            }
            if(args[i].startsWith("in=")){
                in = args[i].substring("in=".length());
            }
            if(args[i].startsWith("debug")){
                isDebug = true;
            }
        }

        //print debug log mesg or not
        client.setDebugMode(isDebug);
        
        //begin send
        byte[] outb = null;
        if(!isGet){
            //查看输入
            if(in == null) throw new Exception("POST method must define input data!");
            File f = new File(in);
            FileInputStream inp = new FileInputStream(f);
            byte[] inb = new byte[(int)f.length()];
            inp.read(inb);
            inp.close();

            outb = client.sendHttpPostReq(url, timeout, inb);
        }else{
            outb = client.sendHttpGetReq(url, timeout);
        }
        
        //输出打印Console
        if("console".equalsIgnoreCase(out)){
            // The response is decoded with the platform default charset; out=console in any letter
            // case prints it, and any other value names the output file.
            System.out.println(new String(outb));
        }
        else{
            File outf = new File(out);
            FileOutputStream outp = new FileOutputStream(outf);
            outp.write(outb);
            outp.close();
        }        
    }

}
