package fenbedex.util;

import java.io.File;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

/**
 * Wraps one dom4j document, parsed once at construction; the path is resolved against the working
 * directory.
 */
public class ConfigReader
{
	/**
	 * 保存XML文档
	 */
	private Document doc;

	/**
	 * 构造方法，读取并解析XML文档
	 * @param fileName XML文档名称
	 */
	public ConfigReader(String fileName)
	{
		// Any read or parse error is only printed and doc stays null, so getDoc returns null and
		// findNode cannot be used.
		try
		{
			File f = new File(fileName);
			parseWithSAX(f);	// SAX解析
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 返回XML文档
	 * @return XML文档
	 */
	public Document getDoc()
	{
		return doc;
	}

	/**
	 * SAX解析
	 * @param aFile XML文件
	 * @throws org.dom4j.DocumentException
	 */
	private void parseWithSAX(File aFile) throws DocumentException
	{
		SAXReader xmlReader = new SAXReader();
		doc = xmlReader.read(aFile);
	}
    
    /**
	 * 根据节点名查找节点
     * @param sXPath 节点名
     * @return 获取的节点
	 */
	public Node findNode(String sXPath)
    {
		return this.doc.selectSingleNode(sXPath);
    }
    
    /**
     * 测试方法
     * @param args 参数
     */
    public static void main(String[] args)
    {
        ConfigReader reader = new ConfigReader("webconfig.xml");
        Node node = reader.findNode("/WebConfig/From1/ClassName");
        System.out.println(node.valueOf("@string"));
    }

}
