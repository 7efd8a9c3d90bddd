/*
 * Gives single-entity database operations (find, insert, update, delete, count, query) for one
 * entity type, with connection handling done for the caller. Each public method gets a connection,
 * either from DBHandler's default source or from the source for a catalogId. It then passes that
 * connection to a private overload. The overload runs the matching call on the shared
 * CrudCommonDao and closes the connection in finally. No connection outlives a single call, and no
 * transaction spans two calls.
 */
package com.zentezo.comp.commons.utils;

import java.sql.Connection;
import java.util.List;

	public class CrudHandler<E> {    

		 /**
		  * Set once in the constructor and used by every delegate below; the handler keeps no
		  * connection of its own between calls.
		  */
		 private CrudCommonDao<E> dao ;
		 
		 /**
		  * Returns the same dao instance the private overloads call, not a new one.
		  */
		 public CrudCommonDao<E> getCrudCommonDao(){
			 return this.dao;
		 }

		 
	    /**
	     * The entity given here is only passed to the dao's constructor; if that throws, the
	     * exception reaches the caller and no handler is created.
	     */
	    public  CrudHandler(E po) throws Exception {
	        try {    
	        	dao = new CrudCommonDao<E>(po);
	        }    
	        catch(Exception ex)    
	        {    
	            throw ex;    
	        }    
	    }    
			
	    /**
	     * Overloads without a catalogId draw from DBHandler's default data source; the private
	     * overload closes the connection, so nothing stays open after return.
	     */
	    public  void delete(String key) throws Exception {   
	    	Connection cnn = DBHandler.getConnection();
	        delete(cnn,key);
	    }     
	    
	    public  void update(E po) throws Exception {   
	    	Connection cnn = DBHandler.getConnection();
	        update(cnn,po);
	    }     
	    
	    public  E find(String key) throws Exception {   
	    	Connection cnn = DBHandler.getConnection();
	        return find(cnn,key);   
	    }     
	    
	    public  String insert(E po) throws Exception {   
	    	Connection cnn = DBHandler.getConnection();
	    	return insert(cnn,po);
	    
	    }     
	    
	    public  int count(String condition) throws Exception {   
	    	Connection cnn = DBHandler.getConnection();
	        return count(cnn,condition);   
	    }     
	    
	    public  List<E> query(String condition, String orderCol, boolean asc,int iBegin,int iSize) throws Exception {   
	    	Connection cnn = DBHandler.getConnection();
	    	return query(cnn,condition,orderCol,asc,iBegin,iSize);
	     
	    }
	    
	    /**
	     * Overloads with a catalogId take a connection from the source mapped to that catalog; if
	     * none can be had, DBHandler throws before the dao runs, so there is no connection to
	     * close.
	     */
	    public  void delete(String catalogId,String key) throws Exception {   
	    	Connection cnn = DBHandler.getConnection(catalogId);
	        delete(cnn,key);
	     
	    }     
	    
	    public  void update(String catalogId,E po) throws Exception {   
	    	Connection cnn = DBHandler.getConnection(catalogId);
	        update(cnn,po);
	     
	    }     
	    
	    public  E find(String catalogId,String key) throws Exception {   
	    	Connection cnn = DBHandler.getConnection(catalogId);
	        return find(cnn,key);
	        
	    }     
	    
	    public  String insert(String catalogId,E po) throws Exception {   
	    	Connection cnn = DBHandler.getConnection(catalogId);
	        return insert(cnn,po);
	         
	    }     
	    
	    public  int count(String catalogId,String condition) throws Exception {   
	    	Connection cnn = DBHandler.getConnection(catalogId);
	        return count(cnn,condition);
	     
	    }     
	    
	    public  List<E> query(String catalogId,String condition, String orderCol, boolean asc,int iBegin,int iSize) throws Exception {   
	    	Connection cnn = DBHandler.getConnection(catalogId);
	    	return query(cnn,condition,orderCol,asc,iBegin,iSize);
	    		    
	    }    

	    /**
	     * Each private overload follows the same pattern: one dao call on the given connection,
	     * then close in finally on success or failure. No commit or rollback is issued here.
	     */
	    private void delete(Connection cnn,String key) throws Exception {    
	        try    
	        {    
	        	this.dao.delete(cnn,key);
	        }    
	        catch(Exception ex)    
	        {    
	            throw ex;    
	        }    
			finally{
				DBHandler.close(cnn);
			}
	    }    
			
	    private void update(Connection cnn,E po) throws Exception {    
	        try    
	        {    
	        	this.dao.update(cnn,po);
	        }    
	        catch(Exception ex)    
	        {    
	            throw ex;    
	        }        
			finally{
				DBHandler.close(cnn);
			}
	    }    
	    
		/**
		 * Both public find methods pass exactly one key, so keys holds a single element when
		 * reached from this class.
		 */
		private E find(Connection cnn,String... keys) throws Exception {    
	        try    
	        {    
	        	return this.dao.find(cnn,keys);    
	        }    
	        catch(Exception ex)    
	        {    
	            throw ex;    
	        }        
			finally{
				DBHandler.close(cnn);
			}
	    }    
		
		private String insert(Connection cnn,E po) throws Exception {    
	        try    
	        {    
	        	return this.dao.insert(cnn,po);     
	        }    
	        catch(Exception ex)    
	        {    
	            throw ex;    
	        }        
			finally{
				DBHandler.close(cnn);
			}
	    }    
		
	    private int count(Connection cnn,String condition) throws Exception {    
	        try    
	        {    
	        	return this.dao.count(cnn,condition);
	        }    
	        catch(Exception ex)    
	        {    
	            throw ex;    
	        }        
			finally{
				DBHandler.close(cnn);
			}
	    }    
	    
		/**
		 * All five query arguments reach the dao unchanged, so their meaning and valid ranges are
		 * set there.
		 */
		private List<E> query(Connection cnn,String condition, String orderCol, boolean asc,int iBegin,int iSize) throws Exception {    
	        try    
	        {    	
	        	return this.dao.query(cnn,condition,orderCol,asc,iBegin,iSize);    
	        }    
	        catch(Exception ex)    
	        {    
	            throw ex;    
	        }        
			finally{
				DBHandler.close(cnn);
			}
	    }    
		
	    
	}
