/*
 * Writes and parses a fixed binary header whose layout comes from the CommAnnonation-marked fields
 * of a class, ordered by their position value. writeConfig and readConfig both sort the class's
 * own declared fields with bubbleSort. They then handle each annotated field by its type label as
 * a byte, a big-endian short or int, or raw string bytes. readConfig fills a fresh instance made
 * with the no-argument constructor. getActionId, getEncryptMode and getResponseResultCode each
 * find one field by its annotation name, read it from this object, and return -1 when it is absent
 * or unreadable.
 */
package com.brivira.oneshopping.http.model;

import com.brivira.oneshopping.http.json.CommAnnonation;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

public class ConfigModel {

    public ConfigModel() {
    }

    /**
     * The fields come from the model's runtime class, and their values are read from model, not
     * this. A field whose access or write fails is printed and skipped, so the later fields move
     * up in the output. A null value or an unexpected boxed type throws out of the method, because
     * those exceptions are not caught here.
     */
    public byte[] writeConfig(ConfigModel model) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);

        Field[] fields = bubbleSort(model.getClass().getDeclaredFields());

        for (int i = 0; i < fields.length; ++i) {
            Field field = fields[i];

            try {
                Object value = field.get(model);
                CommAnnonation comm = field.getAnnotation(CommAnnonation.class);
                if (comm != null) {
                    String type = comm.type();
                    if (type.equalsIgnoreCase(DataType.getType(DataType.BYTE))) {
                        out.writeByte(((Byte) value).byteValue());
                    } else if (type.equalsIgnoreCase(DataType.getType(DataType.INT))) {
                        out.writeInt(((Integer) value).intValue());
                    } else if (type.equalsIgnoreCase(DataType.getType(DataType.STRING))) {
                        // writeBytes keeps only the low byte of each char and adds no padding, so
                        // this segment is as long as the string, whatever length the annotation
                        // declares.
                        out.writeBytes(value.toString());
                    } else if (type.equalsIgnoreCase(DataType.getType(DataType.SHORT))) {
                        out.writeShort(((Short) value).shortValue());
                    } else if (type.equalsIgnoreCase(DataType.getType(DataType.BYTES))) {
                        // The BYTES label encodes through the platform default charset instead.
                        out.write(value.toString().getBytes());
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return buffer.toByteArray();
    }
    
    /****
     * 解析IO流
     * @throws IllegalAccessException 
     * @throws InstantiationException 
     * @throws ClassNotFoundException 
     */
    public Object readConfig(DataInputStream in, Class<?> clazz) throws InstantiationException, IllegalAccessException, ClassNotFoundException, IOException{
    	
    	// newInstance needs an accessible no-argument constructor, which is why RequestModel and
    	// ResponseModel declare one.
    	Object object = Class.forName(clazz.getName()).newInstance();
    	// This is the same ordering that writeConfig uses, so a header written and then read back
    	// lines up field by field.
    	Field[] fields = bubbleSort(clazz.getDeclaredFields());
        try {
        	
			for(Field field : fields){
				
				CommAnnonation comm = field.getAnnotation(CommAnnonation.class);
                if (comm != null) {
                	
                    String type = comm.type();
                    if (type.equalsIgnoreCase(DataType.getType(DataType.BYTE))) {
                        field.set(object, Byte.valueOf(in.readByte()));
                    } else if (type.equalsIgnoreCase(DataType.getType(DataType.INT))) {
                    	
                        field.set(object, Integer.valueOf(in.readInt()));
                    } else if (type.equalsIgnoreCase(DataType.getType(DataType.SHORT))) {
                        field.set(object, Short.valueOf(in.readShort()));
                    } else if (type.equalsIgnoreCase(DataType.getType(DataType.BYTES))) {
                    	
						// The BYTES and String labels read exactly length() bytes. readFully
						// throws EOFException when the stream ends early, and that exception is
						// printed and rethrown by the handler below.
						byte[] bytes = new byte[comm.length()];
                        in.readFully(bytes);
                        field.set(object, new String(bytes));
                    } else if (type.equalsIgnoreCase(DataType.getType(DataType.STRING))) {
                        
						byte[] bytes = new byte[comm.length()];
                        in.readFully(bytes);
                        field.set(object, new String(bytes));
                    }
                }

				
			}
		} 
        catch (IOException e) {
		
			e.printStackTrace();
			throw e;
		}
        catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw e;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw e;
		}
        return object;
    }
  
    
    /****
     * 获取ActionId
     */
    public short getActionId(Class<?> clazz){
    	
    	// The value stays -1 when no annotation is named actionId (compared case-insensitively).
    	// It is also -1 when the read fails, for example when a null Short cannot unbox to the
    	// short return type.
    	short actionId = -1;
    	
		Field[] fields = bubbleSort(clazz.getDeclaredFields());
    	try {
			
    		for(Field field : fields){
    			
    			// Values are read from this object, so clazz must be this object's class or a
    			// superclass of it. Otherwise field.get throws and -1 is returned.
    			CommAnnonation comm = field.getAnnotation(CommAnnonation.class);
    			if(comm != null)
    				if(comm.name().equalsIgnoreCase("actionId"))
    					return (Short) field.get(this);
    		}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
    	
    	return actionId;
    }
    
    /****
     * 获取加密模式
     */
    public byte getEncryptMode(Class<?> clazz){
    	
    	byte encryptMode = -1;
		Field[] fields = bubbleSort(clazz.getDeclaredFields());
		try {
			
			for(Field field : fields){
				
				CommAnnonation comm = field.getAnnotation(CommAnnonation.class);
				
				if(comm != null && comm.name().equalsIgnoreCase("encryptMode")){
					
					// A primitive byte field comes back boxed as a Byte. Any failure is swallowed
					// silently and leaves -1.
					encryptMode = (Byte) field.get(this);
					break;
				}
			}
		} catch (Exception e) {
		
		}
    	return encryptMode;
    }
    
    public int getResponseResultCode(Class<?> clazz){
    	
    	int code = -1;
		Field[] fields = bubbleSort(clazz.getDeclaredFields());
		try {
			
			for(Field field : fields){
				
				CommAnnonation comm = field.getAnnotation(CommAnnonation.class);
				
				// matches requires the whole name to be exactly status or result, and case counts
				// here, unlike the other lookups.
				if(comm != null && comm.name().matches("status|result")){
					
					code = (Integer) field.get(this);
					break;
				}
			}
		} catch (Exception e) {
		  
		}
    	
    	return code;
    }
 
    
    /****
     * 通过position属性进行排序
     */
    private Field[] bubbleSort(Field[] fields){
    	
    	// Compares each slot with every later slot and swaps them when the earlier one has the
    	// larger position, which sorts the array in place by ascending position. A swap happens
    	// only between two annotated fields, so unannotated fields keep their indices. For
    	// example, fields at positions 5 and 4 swap, putting 4 first.
    	for(int i = 0; i < fields.length-1; i++){
			int j = i + 1;
			for(; j < fields.length; j++){
				
				if(fields[i].getAnnotation(CommAnnonation.class) != null && fields[j].getAnnotation(CommAnnonation.class) != null)
				if(fields[i].getAnnotation(CommAnnonation.class).position() > fields[j].getAnnotation(CommAnnonation.class).position()){
					Field field = fields[i];
					fields[i] = fields[j];
					fields[j] = field;
				}
			}
		}
    	return fields;
    }
}
